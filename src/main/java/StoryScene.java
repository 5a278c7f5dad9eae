/*
 * Plays four scripted cutscenes on a 176 by 208 screen (intro, stage clear, sword pickup and
 * ending), drawing one complete frame per call from the shared frame counter. Each paint method
 * increments frame, redraws the background, picks what to draw from frame ranges, and returns true
 * only on the call that ends its scene, after setting frame back to 0. Most sprites, tiles and the
 * player position come from the PrinceCanvas passed in, while the constructor loads the scene's
 * own images. All scenes share frame, so one scene should run until it returns true before another
 * starts, or the next one begins part-way through.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StoryScene {

    /**
     * Tick count of the scene now playing. Every paint method increments it before drawing, so the
     * first frame drawn has value 1, and the finishing call resets it to 0.
     */
    public int frame = 0;

    Image background1;
    Image background2;
    Image background3;
    Image background4;
    Image stageImage;
    Image clearImage;
    Image fontImage;
    Image treasuresImage;
    Image background5;
    Image player4Image;
    Image player5Image;

    /**
     * Kept for drawDialogBox, which has no owner parameter; the paint methods read from the canvas
     * passed to them instead.
     */
    PrinceCanvas owner;

    public StoryScene( PrinceCanvas princeCanvas ) {
        // All loads share one try with an empty catch. If one image fails to load, it and every
        // image after it in this list stay null, yet construction still succeeds.
        try {
            this.background1 = Image.createImage("/movie/bg01.png");
            this.background2 = Image.createImage("/movie/bg02.png");
            this.background3 = Image.createImage("/movie/bg03.png");
            this.background4 = Image.createImage("/movie/bg04.png");
            this.background5 = Image.createImage("/movie/bg05.png");
            this.player4Image = Image.createImage("/movie/player04.png");
            this.player5Image = Image.createImage("/movie/player05.png");
            this.stageImage = Image.createImage("/movie/stage.png");
            this.clearImage = Image.createImage("/movie/clear.png");
            this.fontImage = Image.createImage("/movie/font01.png");
            this.treasuresImage = Image.createImage("/movie/treasures.png");
        } catch (Exception e) {
        }

        this.owner = princeCanvas;
    }

    /** Paint intro cutscene (doorway with dialog). */
    public boolean paintIntro(PrinceCanvas owner, Graphics g) {
        // The dialog lines are spaced 12 to 13 pixels apart to fit the small font.
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // Intro timeline by frame: 1 to 39 walk-in, 40 to 159 three dialog boxes, 160 to 165 the
        // enemy04B sequence, 166 to 169 the spreading attack images, 170 to 174 a white screen,
        // 175 to 192 the player5 image and then one jump sprite, and 193 to 249 walking on with a
        // last dialog.
        frame++;
        g.setColor(0, 0, 0);
        // Clears the whole screen to black, because every frame is redrawn from scratch.
        g.fillRect(0, 0, 176, 208);
        // Anchor 32 | 4 is BOTTOM | LEFT, so each copy of background1 stands on y 160 with its
        // left edge at the given x.
        g.drawImage(background1, 56, 160, 32 | 4);
        g.drawImage(background1, -20, 160, 32 | 4);
        g.drawImage(background1, 111, 160, 32 | 4);
        g.drawImage(background1, 0, 160, 32 | 4);
        g.drawImage(background1, 78, 160, 32 | 4);
        // Anchor 32 | 8 is BOTTOM | RIGHT, so the wall and the mirrored door are pinned to the
        // right screen edge at x 176.
        g.drawImage(owner.sideWallImage, 176, 160, 32 | 8);
        dg.drawImage(owner.doorImage, 176, 160, 32 | 8, DirectGraphics.FLIP_HORIZONTAL);
        g.drawImage(background2, 149, 160 - 85, 32 | 4);

        // Lays floor tiles every 24 pixels from x 0 to 168 with their top edge at y 160, eight
        // tiles in all.
        for (int x = 0; x < 176; x += 24) {
            g.drawImage(owner.floorImage, x, 160, 16 | 4);
        }

        owner.drawHudAlt(g);

        if (frame < 40) {
            // Ping-pong walk cycle: for frame % 5 equal to 0, 1, 2, 3 and 4, the argument before g
            // becomes 0, 1, 2, 1 and 0, while x moves one pixel per tick. For example, frame 7
            // gives x 7 and value 2.
            if (frame % 5 >= 3) {
                owner.drawSprite(owner.playerStandImage,
                        0 + frame,
                        owner.player.posY,
                        0, 4, 17, 30, 4 - frame % 5, g);
            } else {
                owner.drawSprite(owner.playerStandImage,
                        0 + frame,
                        owner.player.posY,
                        0, 4, 17, 30, frame % 5, g);
            }
            owner.drawSprite(owner.enemy04AImage,
                    64,
                    118,
                    DirectGraphics.FLIP_HORIZONTAL, 3, 22, 42, 0, g);
        } else if (frame < 80) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04AImage,
                    64,
                    118,
                    DirectGraphics.FLIP_HORIZONTAL, 3, 22, 42, 0, g);
            // drawDialogBox(6, 45) puts its 122 by 29 black panel at (41, 57), so the strings at x
            // 48 with tops at y 61 and 74 fall inside it.
            drawDialogBox(6, 45, g);
            // Restricting the clip to a 27 by 27 square at (14, 59) and drawing headIconImage with
            // its top-left at the same point shows only the sheet's first 27-pixel cell.
            g.setClip(14, 59, 27, 27);
            g.drawImage(owner.headIconImage, 14, 59, 16 | 4);
            // The clip persists on the Graphics object, so it must be widened back to the full
            // screen before the text is drawn, or the strings would be cut away.
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            g.drawString("Give back my", 48, 61, 16 | 4);
            g.drawString("TREASURE!!", 48, 74, 16 | 4);
        } else if (frame < 120) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04AImage,
                    64,
                    118,
                    DirectGraphics.FLIP_HORIZONTAL, 3, 22, 42, 0, g);
            drawDialogBox(6, 74, g);
            g.setClip(14, 88, 27, 27);
            // Drawing the sheet at x -94 puts the point 14 - (-94) = 108 pixels into it at the
            // clip's left edge. Since 108 = 4 × 27, the fifth 27-pixel cell shows instead of the
            // first.
            g.drawImage(owner.headIconImage, -94, 88, 16 | 4);
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            g.drawString("You Wish! You have", 48, 91, 16 | 4);
            g.drawString("to fight for it!", 48, 103, 16 | 4);
        } else if (frame < 160) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04AImage,
                    64,
                    118,
                    DirectGraphics.FLIP_HORIZONTAL, 3, 22, 42, 0, g);
            drawDialogBox(6, 74, g);
            g.setClip(14, 88, 27, 27);
            g.drawImage(owner.headIconImage, -94, 88, 16 | 4);
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            g.drawString("Show me your", 48, 91, 16 | 4);
            g.drawString("ability...hahahaha...", 48, 103, 16 | 4);
        } else if (frame < 166) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            // During frames 160 to 165, frame - 160 steps the argument from 0 to 5; frames 166 to
            // 169 then hold it at 5 while the attack images spread.
            owner.drawSprite(owner.enemy04BImage,
                    64,
                    104,
                    DirectGraphics.FLIP_HORIZONTAL, 6, 44, 58, 0 + frame - 160, g);
        } else if (frame < 167) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04BImage,
                    64,
                    104,
                    DirectGraphics.FLIP_HORIZONTAL, 6, 44, 58, 5, g);
            // Each pair is mirrored about x 86. The left image is anchored BOTTOM | LEFT (36) at
            // x, and the flipped right image BOTTOM | RIGHT (40) at 172 - x, so 78 pairs with 94.
            // Each later frame moves both outward by 8, and the second image sits 18 pixels
            // farther out.
            dg.drawImage(owner.enemy04AttackImage, 78, 160, 36, 0);
            dg.drawImage(owner.enemy04AttackImage, 94, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
        } else if (frame < 168) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04BImage,
                    64,
                    104,
                    DirectGraphics.FLIP_HORIZONTAL, 6, 44, 58, 5, g);
            dg.drawImage(owner.enemy04AttackImage, 70, 160, 36, 0);
            dg.drawImage(owner.enemy04AttackImage, 102, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(owner.enemy04Attack2Image, 52, 160, 36, 0);
            dg.drawImage(owner.enemy04Attack2Image, 120, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
        } else if (frame < 169) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04BImage,
                    64,
                    104,
                    DirectGraphics.FLIP_HORIZONTAL, 6, 44, 58, 5, g);
            dg.drawImage(owner.enemy04AttackImage, 62, 160, 36, 0);
            dg.drawImage(owner.enemy04AttackImage, 110, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(owner.enemy04Attack2Image, 44, 160, 36, 0);
            dg.drawImage(owner.enemy04Attack2Image, 128, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
        } else if (frame < 170) {
            owner.drawSprite(owner.playerStandImage,
                    39,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            owner.drawSprite(owner.enemy04BImage,
                    64,
                    104,
                    DirectGraphics.FLIP_HORIZONTAL, 6, 44, 58, 5, g);
            dg.drawImage(owner.enemy04AttackImage, 54, 160, 36, 0);
            dg.drawImage(owner.enemy04AttackImage, 118, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(owner.enemy04Attack2Image, 36, 160, 36, 0);
            dg.drawImage(owner.enemy04Attack2Image, 136, 160, 40, DirectGraphics.FLIP_HORIZONTAL);
        } else if (frame < 175) {
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            // Covers the background, floor and HUD already drawn this frame, giving five all-white
            // frames (170 to 174).
            g.fillRect(0, 0, 176, 208);
        } else if (frame < 190) {
            g.setClip(0, 0, 176, 208);
            g.drawImage(player5Image,
                    39,
                    160 - 9,
                    16 | 4);
        } else if (frame < 193) {
            // Frames 190 to 192 show one fixed jump sprite drawn at y 142, 18 pixels above the
            // floor line.
            owner.drawSprite(owner.playerJumpImage,
                    39,
                    160 - 18,
                    0, 5, 17, 18, 4, g);
        } else if (frame < 250) {
            // The walk resumes where it stopped: x = 39 + frame - 193 runs from 39 at frame 193 to
            // 95 at frame 249.
            if (frame % 5 >= 3) {
                owner.drawSprite(owner.playerStandImage,
                        39 + frame - 193,
                        owner.player.posY,
                        0, 4, 17, 30, 4 - frame % 5, g);
            } else {
                owner.drawSprite(owner.playerStandImage,
                        39 + frame - 193,
                        owner.player.posY,
                        0, 4, 17, 30, frame % 5, g);
            }
            drawDialogBox(6, 45, g);
            g.setClip(14, 59, 27, 27);
            g.drawImage(owner.headIconImage, 14, 59, 16 | 4);
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            g.drawString("I must get my", 48, 61, 16 | 4);
            g.drawString("TREASURE back !!!", 48, 74, 16 | 4);
        }
        // Reached on frame 250, after only the background, floor and HUD were drawn on this call,
        // because no range above covers 250.
        if (frame >= 250) {
            frame = 0;
            return true;
        }
        return false;
    }

    /**
     * Draws a black 122 by 29 text panel at (x + 35, y + 12) with a grey outline, then draws
     * msgBoxImage with its top-left at (x, y) over it, so the image covers the panel wherever they
     * meet. Callers place their text near x + 42 and y + 16, inside the panel.
     */
    public void drawDialogBox(int x, int y, Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(x + 35, y + 12, 122, 29);
        g.setColor(176, 178, 164);
        g.drawRect(x + 35, y + 12, 122, 29);
        g.drawImage(owner.msgBoxImage, x, y, 16 | 4);
    }

    /**
     * Stage-clear screen: shows the stage banner, the two-digit level number and the clear image
     * while the player walks from x 1 to 175. It returns true on frame 176 without drawing the
     * player, and draws no HUD.
     */
    public boolean paintScore(PrinceCanvas owner, Graphics g) {
        frame++;
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 176, 208);
        // Overwrites the shared player's posY with 130 on every call, so this scene sets the walk
        // height, and the value stays set after the scene ends.
        owner.player.posY = 130;
        g.drawImage(owner.menuBarImage, 4, 25, 16 | 4);
        dg.drawImage(owner.menuBarImage, 122, 25, 16 | 4, DirectGraphics.FLIP_HORIZONTAL);
        g.drawImage(stageImage, 38, 22, 16 | 4);
        int level = owner.levelNumber;
        // Splits levelNumber into digits: 12 gives tens 1 and ones 2. Each digit shows through an
        // 11 by 16 clip by shifting fontImage left by digit × 11. Digit 2 draws the strip at 128 -
        // 22 = 106, so its third 11-pixel cell lands in the window.
        int tensDigit = level / 10;
        int onesDigit = level - tensDigit * 10;
        g.setClip(117, 24, 11, 16);
        g.drawImage(fontImage, 117 - tensDigit * 11, 24, 16 | 4);
        g.setClip(128, 24, 11, 16);
        g.drawImage(fontImage, 128 - onesDigit * 11, 24, 16 | 4);
        g.setClip(0, 0, 176, 208);
        // Anchor 16 | 1 is TOP | HCENTER, so clearImage is centred on x 88.
        g.drawImage(clearImage, 176 / 2, 52, 16 | 1);

        for (int x = 0; x < 176; x += 24) {
            g.drawImage(owner.floorImage, x, 160, 16 | 4);
        }

        // Uses the same 0, 1, 2, 1, 0 walk cycle with x equal to frame, and returns false on every
        // frame before 176.
        if (frame < 176) {
            if (frame % 5 >= 3) {
                owner.drawSprite(owner.playerStandImage,
                        0 + frame,
                        owner.player.posY,
                        0, 4, 17, 30, 4 - frame % 5, g);
            } else {
                owner.drawSprite(owner.playerStandImage,
                        0 + frame,
                        owner.player.posY,
                        0, 4, 17, 30, frame % 5, g);
            }
            return false;
        }
        frame = 0;
        return true;
    }

    /**
     * Sword-pickup scene: the player walks to x 68 (frames 1 to 68) and speaks while standing at
     * 69 (69 to 102). player4Image then steps through its cells every 5 frames (103 to 122), and
     * the last cell is held under a second dialog (123 to 142). The method returns true on frame
     * 143.
     */
    public boolean paintSword(PrinceCanvas owner, Graphics g) {
        frame++;
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 176, 208);
        // bgItem03Image is pinned to both screen edges: TOP | LEFT at x 0 and TOP | RIGHT (16 | 8)
        // at x 176.
        g.drawImage(owner.bgItem03Image, 0, 40, 16 | 4);
        g.drawImage(owner.bgItem03Image, 176, 40, 16 | 8);
        // background3 is centred on x 88 and stands on the floor line; background4 is later drawn
        // at the same spot.
        g.drawImage(background3, 176 / 2, 160, 32 | 1);
        owner.drawHudAlt(g);

        for (int x = 0; x < 176; x += 24) {
            g.drawImage(owner.floorImage, x, 160, 16 | 4);
        }

        if (frame < 69) {
            if (frame % 5 >= 3) {
                owner.drawSprite(owner.playerStandImage,
                        0 + frame,
                        owner.player.posY,
                        0, 4, 17, 30, 4 - frame % 5, g);
            } else {
                owner.drawSprite(owner.playerStandImage,
                        0 + frame,
                        owner.player.posY,
                        0, 4, 17, 30, frame % 5, g);
            }
            // Drawn after the player, so it covers the sprite wherever the two overlap.
            g.drawImage(background4, 176 / 2, 160, 32 | 1);
        } else if (frame < 103) {
            drawDialogBox(6, 41, g);
            owner.drawSprite(owner.playerStandImage,
                    69,
                    owner.player.posY,
                    0, 4, 17, 30, 0, g);
            g.setClip(14, 55, 27, 27);
            g.drawImage(owner.headIconImage, 14, 55, 16 | 4);
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            g.drawString("This seems to be", 48, 57, 16 | 4);
            g.drawString("a great sword !!!", 48, 70, 16 | 4);
            g.drawImage(background4, 176 / 2, 160, 32 | 1);
        } else if (frame < 123) {
            g.setClip(69, 0, 31, 208);
            // Shows one 31-pixel cell of player4Image through the clip at x 69. (frame - 103) / 5
            // runs from 0 to 3, giving x 69, 38, 7 and -24; frame 110 gives 7 / 5 = 1 and x 38.
            g.drawImage(player4Image, 69 - (frame - 103) / 5 * 31, 160, 32 | 4);
            g.setClip(0, 0, 176, 208);
        } else if (frame < 143) {
            g.setClip(69, 0, 31, 208);
            // x -24 is the fourth cell (69 - 3 × 31), so the last step of the sequence stays on
            // screen under the dialog.
            g.drawImage(player4Image, -24, 160, 32 | 4);
            g.setClip(0, 0, 176, 208);
            drawDialogBox(6, 41, g);
            g.setClip(14, 55, 27, 27);
            g.drawImage(owner.headIconImage, 14, 55, 16 | 4);
            g.setClip(0, 0, 176, 208);
            g.setColor(255, 255, 255);
            g.drawString("Wow! It's really", 48, 57, 16 | 4);
            g.drawString("a great sword !!!", 48, 70, 16 | 4);
        }
        // Checked after drawing, so frame 143 draws only the background, floor and HUD before the
        // scene reports done.
        if (frame >= 143) {
            frame = 0;
            return true;
        }
        return false;
    }

    /**
     * Ending scene: a still picture with the logo, treasures and a closing dialog, redrawn
     * unchanged on each call. It reports done on frame 51, because it tests frame > 50 rather than
     * >=.
     */
    public boolean paintEnding(PrinceCanvas owner, Graphics g) {
        frame++;
        DirectUtils.getDirectGraphics(g);
        // Tiles background5 down the screen every 10 pixels at x 0, from y 0 to 200, which is 21
        // rows.
        for (int y = 0; y < 208; y += 10) {
            g.drawImage(background5, 0, y, 16 | 4);
        }
        // The logo is drawn at (57, 60) in colour 140, 153, 210; the corner items and dialog drawn
        // after it lie over it where they overlap.
        drawLogo(57, 60, 140, 153, 210, g);
        g.drawImage(owner.bgItem03Image, 0, -40, 16 | 4);
        g.drawImage(owner.bgItem03Image, 0, 98, 16 | 4);
        g.drawImage(owner.bgItem03Image, 152, -40, 16 | 4);
        g.drawImage(owner.bgItem03Image, 152, 98, 16 | 4);
        g.drawImage(treasuresImage, 71, 75, 16 | 4);
        drawDialogBox(7, 119, g);
        g.setClip(15, 133, 27, 27);
        g.drawImage(owner.headIconImage, 15, 133, 16 | 4);
        g.setClip(0, 0, 176, 208);
        g.setColor(255, 255, 255);
        g.drawString("Yes. I get my", 50, 135, 16 | 4);
        g.drawString("POWER STONE back !!!", 50, 148, 16 | 4);
        if (frame > 50) {
            frame = 0;
            return true;
        }
        return false;
    }

    /**
     * Builds the logo from 27 filled polygons, each made of an X array and a Y array of equal
     * length, drawn in order so later shapes cover earlier ones. The first three use the given
     * colour at alpha 100, 60 and 60, and the rest are white at alpha 51. All arrays are rebuilt
     * on every call.
     */
    public void drawLogo(int offsetX, int offsetY, int red, int green, int blue, Graphics g) {
        int[] outerX0 = {1, 7, 14, 25, 34, 46, 53, 57, 57, 53, 47, 35, 25, 14, 6, 2};
        int[] outerX1 = {5, 9, 16, 25, 34, 44, 50, 54, 54, 51, 45, 34, 25, 15, 9, 5};
        int[] outerX2 = {8, 14, 25, 34, 45, 51, 51, 46, 34, 25, 15, 8};
        int[] outerX3 = {11, 16, 25, 33, 43, 47, 47, 43, 34, 25, 16, 11};
        int[] outerX4 = {14, 18, 26, 32, 40, 44, 44, 41, 32, 26, 19, 14};
        int[] outerX5 = {16, 20, 25, 32, 38, 41, 41, 38, 32, 26, 19, 16};
        int[] outerX6 = {19, 21, 26, 32, 36, 39, 39, 37, 32, 26, 22, 19};
        int[] outerX7 = {21, 27, 31, 37, 37, 32, 27, 21};
        int[] outerX8 = {25, 27, 33, 34, 34, 31, 26};
        int[] moonX = {25, 14, 26, 30, 38, 22, 33, 46, 34, 29, 23, 27};
        int[] leftDot0 = {27, 0, 9, 28};
        int[] leftDot1 = {30, 42, 54, 31};
        int[] leftDot2 = {34, 58, 53, 34};
        int[] leftDot3 = {28, 20, 9};
        int[] leftDot4 = {25, 9, 29};
        int[] rightDot0 = {31, 53, 35};
        int[] rightDot1 = {32, 52, 31};
        int[] rightDot2 = {29, 10, 25};
        int[] rightDot3 = {25, 17, 26};
        int[] rightDot4 = {32, 44, 33};
        int[] rightDot5 = {34, 43, 32};
        int[] rightDot6 = {28, 16, 26};
        int[] rightDot7 = {27, 28, 19};
        int[] rightDot8 = {33, 46, 33};
        int[] rightDot9 = {30, 30, 28};
        int[] rightDot10 = {24, 12, 24};
        int[] extraClear = {24, 17, 24, 27, 24, 28, 30, 34, 32, 44, 34, 34, 44, 33, 31, 34, 29, 26, 27, 26, 18, 25};

        int[] outerY0 = {27, 15, 8, 4, 4, 9, 17, 26, 37, 48, 55, 60, 60, 56, 47, 38};
        int[] outerY1 = {28, 19, 12, 8, 8, 13, 19, 28, 37, 45, 52, 57, 57, 53, 46, 37};
        int[] outerY2 = {28, 17, 11, 11, 17, 28, 37, 47, 54, 54, 48, 37};
        int[] outerY3 = {28, 18, 14, 14, 20, 28, 36, 45, 50, 50, 46, 36};
        int[] outerY4 = {28, 21, 16, 16, 21, 28, 35, 42, 47, 47, 43, 35};
        int[] outerY5 = {28, 22, 19, 19, 22, 28, 35, 40, 44, 44, 40, 35};
        int[] outerY6 = {29, 24, 21, 21, 24, 29, 34, 39, 42, 42, 40, 34};
        int[] outerY7 = {29, 23, 23, 29, 34, 40, 40, 34};
        int[] outerY8 = {30, 28, 28, 30, 36, 37, 37};
        int[] moonY = {30, 24, 29, 29, 12, 28, 33, 40, 35, 36, 53, 36};
        int[] leftDotY0 = {32, 20, 8, 29};
        int[] leftDotY1 = {30, 0, 2, 31};
        int[] leftDotY2 = {34, 45, 54, 34};
        int[] leftDotY3 = {36, 63, 58};
        int[] leftDotY4 = {30, 8, 28};
        int[] rightDotY0 = {26, 3, 30};
        int[] rightDotY1 = {33, 54, 37};
        int[] rightDotY2 = {37, 58, 34};
        int[] rightDotY3 = {28, 18, 27};
        int[] rightDotY4 = {28, 14, 30};
        int[] rightDotY5 = {36, 45, 37};
        int[] rightDotY6 = {36, 50, 35};
        int[] rightDotY7 = {28, 14, 28};
        int[] rightDotY8 = {30, 31, 33};
        int[] rightDotY9 = {37, 50, 37};
        int[] rightDotY10 = {34, 33, 32};
        int[] extraClearY = {31, 27, 29, 26, 17, 25, 27, 16, 28, 27, 30, 34, 36, 35, 36, 44, 37, 45, 37, 36, 38, 35};

        // The point count comes from the Y array's length, so each X array must be at least as
        // long. All coordinates are relative to (offsetX, offsetY).
        fillPolygonOffset(outerX0, 0, outerY0, 0, outerY0.length, red, green, blue, 100, offsetX, offsetY, g);
        fillPolygonOffset(outerX1, 0, outerY1, 0, outerY1.length, red, green, blue, 60, offsetX, offsetY, g);
        fillPolygonOffset(outerX2, 0, outerY2, 0, outerY2.length, red, green, blue, 60, offsetX, offsetY, g);
        // From here on the colour arguments are ignored and every shape is white.
        fillPolygonOffset(outerX3, 0, outerY3, 0, outerY3.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(outerX4, 0, outerY4, 0, outerY4.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(outerX5, 0, outerY5, 0, outerY5.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(outerX6, 0, outerY6, 0, outerY6.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(outerX7, 0, outerY7, 0, outerY7.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(outerX8, 0, outerY8, 0, outerY8.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(moonX, 0, moonY, 0, moonY.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(leftDot0, 0, leftDotY0, 0, leftDotY0.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(leftDot1, 0, leftDotY1, 0, leftDotY1.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(leftDot2, 0, leftDotY2, 0, leftDotY2.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(leftDot3, 0, leftDotY3, 0, leftDotY3.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(leftDot4, 0, leftDotY4, 0, leftDotY4.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot0, 0, rightDotY0, 0, rightDotY0.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot1, 0, rightDotY1, 0, rightDotY1.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot2, 0, rightDotY2, 0, rightDotY2.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot3, 0, rightDotY3, 0, rightDotY3.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot4, 0, rightDotY4, 0, rightDotY4.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot5, 0, rightDotY5, 0, rightDotY5.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot6, 0, rightDotY6, 0, rightDotY6.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot7, 0, rightDotY7, 0, rightDotY7.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot8, 0, rightDotY8, 0, rightDotY8.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot9, 0, rightDotY9, 0, rightDotY9.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(rightDot10, 0, rightDotY10, 0, rightDotY10.length, 255, 255, 255, 51, offsetX, offsetY, g);
        fillPolygonOffset(extraClear, 0, extraClearY, 0, extraClearY.length, 255, 255, 255, 51, offsetX, offsetY, g);
    }

    /**
     * Fills one polygon with a packed ARGB colour through DirectGraphics, moved by (offsetX,
     * offsetY). xOffset, yOffset and pointCount select the range of points, as in fillPolygon.
     */
    public void fillPolygonOffset(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int pointCount,
            int red, int green, int blue, int alpha, int offsetX, int offsetY,
            Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // Packs the colour as 0xAARRGGBB: alpha 51 with white gives 0x33FFFFFF, and alpha 100 with
        // 140, 153, 210 gives 0x648C99D2. Each value must be 0 to 255 to stay in its byte. An
        // alpha of 128 or more overflows to a negative int with the same bit pattern.
        int color = (alpha * 16777216) + (red * 65536) + (green * 256) + blue;
        // Shifted copies are made so the caller's arrays are left untouched. Each copy covers the
        // whole input array, not just the pointCount range.
        if (offsetX != 0 || offsetY != 0) {
            int[] shiftedX = new int[xPoints.length];
            for (int i = 0; i < xPoints.length; i++) {
                shiftedX[i] = xPoints[i] + offsetX;
            }
            int[] shiftedY = new int[yPoints.length];
            for (int i = 0; i < yPoints.length; i++) {
                shiftedY[i] = yPoints[i] + offsetY;
            }
            dg.fillPolygon(shiftedX, xOffset, shiftedY, yOffset, pointCount, color);
            return;
        }
        // With no offset, the caller's arrays are passed straight through without copying.
        dg.fillPolygon(xPoints, xOffset, yPoints, yOffset, pointCount, color);
    }
}
