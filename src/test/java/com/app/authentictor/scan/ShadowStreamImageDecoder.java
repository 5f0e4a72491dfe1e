package com.app.authentictor.scan;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * The host has no native image decoder, and Robolectric's keeps no pixels of an image read from a
 * Uri: this decodes such a source's pixels with ImageIO, as ImageDecoder would on a device.
 */
@Implements(ImageDecoder.class)
public class ShadowStreamImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static Bitmap decodeBitmap(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener) throws Exception {
        ContentResolver resolver = (ContentResolver) field(source, "mResolver");
        BufferedImage image;
        try (InputStream in = resolver.openInputStream((Uri) field(source, "mUri"))) {
            image = ImageIO.read(in);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
