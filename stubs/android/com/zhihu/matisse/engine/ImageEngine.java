// Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse, not served): the image loader the
// picker's own grid would use. This stand-in hands picking to the system picker, which draws its
// own thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
