// Stand-in for ImageProvider's OnImageSelectListener: receives the image file that was picked.
package com.jude.library.imageprovider;

import java.io.File;

public interface OnImageSelectListener {
    void onImageSelect(File file);
}
