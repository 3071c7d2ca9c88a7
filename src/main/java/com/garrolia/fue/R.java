package com.garrolia.fue;

public final class R {
    
    private R() {
    }
    
    public static final class string {
        
        private string() {
        }
        
        public static final int app_name = 2131689512;
    }
    
    public static final class xml {
        
        private xml() {
        }
        
        public static final int fue_file_paths = 2131886081;
    }
}
