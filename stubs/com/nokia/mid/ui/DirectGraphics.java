// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: draws an image mirrored or upside down.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    public static final int FLIP_HORIZONTAL = 1;
    public static final int FLIP_VERTICAL = 2;

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        // Only a lone flip is mapped; both flips together or a rotation draw unchanged here, while
        // the Nokia class applies them.
        int transform = manipulation == FLIP_HORIZONTAL ? Sprite.TRANS_MIRROR
                : manipulation == FLIP_VERTICAL ? Sprite.TRANS_MIRROR_ROT180 : Sprite.TRANS_NONE;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
