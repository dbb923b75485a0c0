// Stand-in for the maker's infrastructure library (not served by any registry): images read from
// the class path, a blank 16x16 image when one is missing.
package com.lanvebex.catjtoolsinfrastructure.catjtiimageservices;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class CATJTIImageLoader {

    private CATJTIImageLoader() {
    }

    public static Image loadImagefromClassRoot(String path) {
        try (InputStream in = CATJTIImageLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                Image image = ImageIO.read(in);
                if (image != null) {
                    return image;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.err.println("Image not found: " + path);
        return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    }
}
