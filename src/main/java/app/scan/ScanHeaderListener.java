/*
 * Sets each image decode to use software memory and produce a mutable bitmap once the image header
 * has been read.
 */
package app.scan;

import android.graphics.ImageDecoder;

public final class ScanHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        imageDecoder.setMutableRequired(true);
    }
}
