package com.pribetor.ouhe.views;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image loader handed to the picker. The picker in use shows the system's own picker, which
 * draws its thumbnails itself, so it asks nothing of this engine.
 */
public class GlideLoadEngine implements ImageEngine {
}
