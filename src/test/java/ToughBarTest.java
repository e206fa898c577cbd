/*
 * Plays ToughBar end to end inside MicroEmulator's windowless runner. The MIDlet is started once,
 * and every test then shares it and its static game fields. Tests run in name order, so each one
 * first steers back to the menu through the helpers below. The helpers send key codes to the
 * canvases and poll the game's static state with await. Tests often write those fields directly,
 * such as the tick counter ltime, lives or score, to reach a scene quickly.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nokia.mid.sound.Sound;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The jobs of ToughBar, played through the MIDlet that MicroEmulator runs with no window; Exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ToughBarTest {
    /**
     * Set once by startTheMidlet. The game's clock, score and level are static fields of ToughBar,
     * so tests read and write those through the class rather than through this instance.
     */
    static ToughBar app;

    @BeforeClass
    public static void startTheMidlet() {
        // The emulator starts the MIDlet on its own thread, so the next lines poll until the
        // bridge reports a ToughBar and its display shows the intro canvas.
        Headless.main(new String[] {"--usesystemclassloader", "ToughBar"});
        await("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof ToughBar);
        app = (ToughBar) MIDletBridge.getCurrentMIDlet();
        await("the loading screen", () -> app.display.getCurrent() == app.intro);
    }

    /**
     * Re-evaluates done every 5 ms and fails after 20 seconds. Because the supplier runs on every
     * pass, suppliers with side effects, such as key presses or walkTowards, act as a control loop
     * that runs until the goal holds.
     */
    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static int key(int gameAction) {
        // Key codes depend on the device, so game actions are mapped through the intro canvas, and
        // the same codes are sent to gameCanvas and gameover.
        return app.intro.getKeyCode(gameAction);
    }

    static void ticks(int count) {
        int start = ToughBar.ltime;
        // Waits for ltime to advance count steps past its current value. While the game is paused
        // ltime stands still, so this wait would fail after 20 seconds.
        await(count + " ticks", () -> ToughBar.ltime >= start + count);
    }

    /** Holds LEFT or RIGHT towards x, and lets go there. */
    static void walkTowards(int x) {
        // Within 6 pixels of x the key is released, and otherwise the key towards x is pressed on
        // each poll. Example: with manx at 40 and x at 60, RIGHT is pressed; once manx reaches 57,
        // the key is released.
        if (Math.abs(ToughBar.manx - x) < 6) app.gameCanvas.keyReleased(key(Canvas.LEFT));
        else app.gameCanvas.keyPressed(key(ToughBar.manx > x ? Canvas.LEFT : Canvas.RIGHT));
    }

    /** The strings that a paint of the canvas draws. */
    static List<String> shown(Consumer<Graphics> paint) {
        List<String> text = new ArrayList<>();
        // Records each drawString in draw order, while image, fill, colour and font calls do
        // nothing, so a paint can be read without a screen.
        paint.accept(new Graphics() {
            public void drawString(String s, int x, int y, int anchor) { text.add(s); }
            public void drawImage(Image img, int x, int y, int anchor) { }
            public void fillRect(int x, int y, int width, int height) { }
            public void setColor(int rgb) { }
            public void setFont(Font font) { }
        });
        return text;
    }

    /**
     * Reaches the menu, which is state 2 on the intro canvas, from any screen. In the game a pause
     * is lifted with -7 before -6 opens the menu. On game over FIRE goes back, and elsewhere FIRE
     * on the intro moves on.
     */
    static void toMenu() {
        if (app.display.getCurrent() == app.gameCanvas) {
            if (app.checkPause) app.gameCanvas.keyPressed(-7);
            app.gameCanvas.keyPressed(-6);
        } else if (app.display.getCurrent() == app.gameover) app.gameover.keyPressed(key(Canvas.FIRE));
        else if (app.state != 2) app.intro.keyPressed(key(Canvas.FIRE));
        await("the menu", () -> app.state == 2 && app.display.getCurrent() == app.intro);
    }

    static void choose(int item) {
        toMenu();
        while (app.no != item) app.intro.keyPressed(key(Canvas.DOWN));
        app.intro.keyPressed(key(Canvas.FIRE));
    }

    static void newGame() {
        toMenu();
        // Item 1 continues a running game (job07), so PlayAgain comes first to get a fresh one. A
        // positive ltime then shows the new game has ticked.
        app.PlayAgain();
        choose(1);
        await("the game", () -> app.display.getCurrent() == app.gameCanvas && ToughBar.ltime > 0);
    }

    static void toLevelTwo() {
        // Puts the level clock near its end so that the level screen appears within a few ticks.
        // FIRE there moves to level 2, and lchflag returns to 0.
        ToughBar.ltime = 995;
        await("the level screen", () -> ToughBar.lchflag == 1);
        app.gameCanvas.keyPressed(key(Canvas.FIRE));
        await("level 2", () -> ToughBar.level == 2 && ToughBar.lchflag == 0);
    }

    static void gameOver(int points) {
        // Leaves one life so the next hit from a drunk's bottle, seen in job03, ends the game.
        ToughBar.points1 = points;
        ToughBar.life = 1;
        await("a hit to end the game", () -> app.display.getCurrent() == app.gameover);
    }

    static long timers() {
        // Counts live threads whose names start with "Timer-", the default name java.util.Timer
        // gives its threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void job01StartShowsLoadingThenIntroAndFireOpensTheMenu() throws Exception {
        // A pause followed by a resume must bring the timer-thread count back to its earlier
        // value, so resuming leaves no extra ticking timer behind.
        long ticking = timers();
        MIDletBridge.getMIDletAccess(app).pauseApp();
        MIDletBridge.getMIDletAccess(app).startApp();
        await("one timer after a pause and a resume", () -> timers() == ticking);
        await("the intro after the loading bar", () -> app.state == 1);
        assertSame(app.intro, app.display.getCurrent());
        app.intro.keyPressed(key(Canvas.FIRE));
        await("the menu", () -> app.state == 2);
    }

    @Test
    public void job02UpAndDownMoveTheHighlightAndTheMugAndWrapAtBothEnds() {
        toMenu();
        while (app.no != 1) app.intro.keyPressed(key(Canvas.UP));
        // Each row holds a key, the item that follows and the mug's y. The mug moves 15 per item
        // from 70: item 2 is 85, and item 7 is 70 + 6 × 15 = 160. UP from 1 wraps to 7, and DOWN
        // from 7 wraps to 1.
        int[][] steps = {{Canvas.DOWN, 2, 85}, {Canvas.UP, 1, 70}, {Canvas.UP, 7, 160}, {Canvas.DOWN, 1, 70}};
        for (int[] step : steps) {
            app.intro.keyPressed(key(step[0]));
            assertEquals(step[1], app.no);
            assertEquals(step[2], app.sely);
        }
    }

    @Test
    public void job03PlayMovesTheBarmanWhileHeldAndBottlesScoreOrHit() {
        newGame();
        for (int action : new int[] {Canvas.RIGHT, Canvas.LEFT}) {
            // way is +1 for RIGHT and -1 for LEFT, so (manx - start) * way is the progress made in
            // the pressed direction.
            int start = ToughBar.manx, way = action == Canvas.RIGHT ? 1 : -1;
            app.gameCanvas.keyPressed(key(action));
            await("the barman to walk", () -> (ToughBar.manx - start) * way >= 12);
            app.gameCanvas.keyReleased(key(action));
            // One tick after release lets any step already under way land. After that manx must
            // hold for three ticks.
            ticks(1);
            int released = ToughBar.manx;
            ticks(3);
            assertEquals(released, ToughBar.manx);
        }

        // The drunk's x must change. The score then reaches 5 from a bottle on the floor, and life
        // drops below the starting 5; mode 2 is the blink after a hit.
        int drunk = app.men[0].mx;
        await("a drunk to walk", () -> app.men[0].mx != drunk);
        await("a bottle on the floor", () -> ToughBar.points1 >= 5);
        await("a hit", () -> ToughBar.life < 5);
        await("the hit barman to blink", () -> ToughBar.mode == 2);
    }

    @Test
    public void job04SpareBottleIsPickedUpAndThrownAtADrunk() {
        newGame();
        // Setting btout to 5 leads to a spare bottle appearing, which the wait detects as
        // btavailable 1. The barman then walks to 7 left of btlx1 until btthrflag shows the bottle
        // is held.
        ToughBar.btout = 5;
        await("a spare bottle", () -> ToughBar.btavailable == 1);
        await("the spare bottle picked up", () -> {
            walkTowards(ToughBar.btlx1 - 7);
            return ToughBar.btthrflag == 1;
        });
        app.gameCanvas.keyReleased(key(Canvas.LEFT));
        // A one-element array, so the lambda can store the score from the last poll before a drunk
        // blinks. The final check then shows the hit added at least 10.
        int[] before = {0};
        await("a thrown bottle to hit a drunk", () -> {
            for (man drunk : app.men) if (drunk.btblink == 1) return true;
            before[0] = ToughBar.points1;
            // Throws only when no bottle is in flight and the barman is in mode 0.
            if (ToughBar.thrflag == 0 && ToughBar.mode == 0) {
                ToughBar.btthrflag = 1; // another bottle in hand after a miss
                app.gameCanvas.keyPressed(key(Canvas.UP));
            }
            return false;
        });
        ticks(1);
        assertTrue(ToughBar.points1 >= before[0] + 10);
    }

    @Test
    public void job04UpWithNoBottleThrowsNothing() {
        newGame();
        // A new game starts with no bottle in hand, so UP leaves thrflag at 0.
        app.gameCanvas.keyPressed(key(Canvas.UP));
        ticks(2);
        assertEquals(0, ToughBar.thrflag);
    }

    @Test
    public void job05LevelsEndAndTheLadysHankiesCrossLevelsTwoAndThree() {
        newGame();
        toLevelTwo();
        for (int level = 2; level <= 3; level++) {
            // One hankie short of three. Whenever rmprflag is 1 the loop walks to 20 right of
            // rumalx to catch it, and the level screen must then show three.
            ToughBar.norumal = 2;
            ToughBar.ltime = 175;
            await("the third hankie of level " + level, () -> {
                if (ToughBar.rmprflag == 1) walkTowards(ToughBar.rumalx + 20);
                return ToughBar.lchflag == 1;
            });
            assertEquals(3, ToughBar.norumal);
            app.gameCanvas.keyPressed(key(Canvas.FIRE));
            // Level 2 gives 3, and level 3 gives 1, so the third level leads back to the first.
            int next = level % 3 + 1;
            await("level " + next, () -> ToughBar.level == next && ToughBar.lchflag == 0);
        }
        assertEquals(0, ToughBar.points1);
    }

    @Test
    public void job05FireOutsideTheLevelScreenIsNotKeptForIt() {
        newGame();
        // FIRE is pressed before the level screen appears. Two ticks after it shows, the level is
        // still 1 and the screen is still up.
        app.gameCanvas.keyPressed(key(Canvas.FIRE));
        ToughBar.ltime = 995;
        await("the level screen", () -> ToughBar.lchflag == 1);
        ticks(2);
        assertEquals(1, ToughBar.level);
        assertEquals(1, ToughBar.lchflag);
    }

    @Test
    public void job05ThreeLadiesPassingUnansweredEndTheGame() {
        newGame();
        toLevelTwo();
        // The game must end while lives remain, so the ending comes from the ladies and not from
        // hits.
        ToughBar.nogirls = 3;
        await("the game over", () -> app.display.getCurrent() == app.gameover);
        assertTrue(ToughBar.life > 0);
    }

    @Test
    public void job06RightSoftKeyPausesAndHidingPausesTheGame() throws Exception {
        newGame();
        app.gameCanvas.keyPressed(-7);
        // After two ticks with the pause lifted, the same pause is brought about by hiding the
        // canvas behind another Displayable. Pressing -7 at the end leaves a running game for
        // later tests.
        assertTrue(shown(app.gameCanvas::paint).contains("PAUSED"));
        int paused = ToughBar.ltime;
        Thread.sleep(400); // five ticks, in which the paused game stands still
        assertEquals(paused, ToughBar.ltime);
        app.gameCanvas.keyPressed(-7);
        ticks(2);

        app.display.setCurrent(new Form("call"));
        await("the hidden game to pause", () -> app.checkPause);
        app.display.setCurrent(app.gameCanvas);
        await("the game shown again", () -> app.gameCanvas.isShown());
        app.gameCanvas.keyPressed(-7);
    }

    @Test
    public void job07LeftSoftKeyOpensTheMenuAndContinueGoesOn() {
        newGame();
        // After ten ticks the menu offers Continue2play. Item 1 returns with ltime no lower than
        // when the game was left, so progress is kept.
        ticks(10);
        app.gameCanvas.keyPressed(-6);
        await("the menu", () -> app.state == 2 && app.display.getCurrent() == app.intro);
        int left = ToughBar.ltime;
        assertTrue(shown(app.intro::paint).contains("Continue2play"));
        choose(1);
        await("the game", () -> app.display.getCurrent() == app.gameCanvas);
        assertTrue(ToughBar.ltime >= left);
        ticks(1);
    }

    @Test
    public void job08GameOverSavesAHigherScoreAndPlayAgainStartsAfresh() {
        // Stores 0 as the top score. The checks use points1 rather than 120 because the score can
        // rise before the final hit, and the store keeps points divided by 10.
        app.HighScore(0);
        newGame();
        gameOver(120);
        assertTrue(shown(app.gameover::paint).contains("You have scored " + ToughBar.points1));
        assertEquals(ToughBar.points1 / 10, app.HighScoreDisplayDB());
        toMenu();
        assertTrue(shown(app.intro::paint).contains("Play Again"));
        choose(1);
        await("a new game", () -> app.display.getCurrent() == app.gameCanvas);
        assertEquals(5, ToughBar.life);
        assertEquals(0, ToughBar.points1);
        assertEquals(1, ToughBar.level);
    }

    @Test
    public void job08LowerScoreLeavesTheTopScore() {
        // 50 is stored, which job09 shows as 500 points. A game ending near 100, stored as 10,
        // leaves it unchanged.
        app.HighScore(50);
        newGame();
        gameOver(100);
        assertEquals(50, app.HighScoreDisplayDB());
    }

    @Test
    public void job09TopScoreShowsTheSavedScoreOrZero() throws Exception {
        try {
            // Deleting the store makes the top score read as 0; if no store exists, the not-found
            // exception is ignored. HighScore(12) then paints as 120 Points, ten times the stored
            // value.
            RecordStore.deleteRecordStore(ToughBar.DBNAME);
        } catch (RecordStoreNotFoundException nothingSaved) {
        }
        choose(5);
        await("the top score", () -> app.state == 5);
        assertTrue(shown(app.intro::paint).contains("0 Points"));
        app.HighScore(12);
        assertTrue(shown(app.intro::paint).contains("120 Points"));
        app.intro.keyPressed(key(Canvas.FIRE));
        await("the menu", () -> app.state == 2);
    }

    @Test
    public void job10TextsShowOverTheMenuAndFireGoesBack() {
        // Each row holds a menu item, the state it opens and a line its text must contain.
        String[][] texts = {{"2", "3", "You are on the ground floor of a"}, {"3", "4", "Move Right: press RIGHT or 6."},
            {"6", "6", "For any enquiries, send an email "}};
        for (String[] text : texts) {
            choose(Integer.parseInt(text[0]));
            await("the text", () -> app.state == Integer.parseInt(text[1]));
            assertTrue(shown(app.intro::paint).contains(text[2]));
            app.intro.keyPressed(key(Canvas.FIRE));
            await("the menu", () -> app.state == 2);
        }
    }

    @Test
    public void job11SoundTogglesAndTunesPlayOnlyWhileOn() {
        // Item 4 toggles sound, and sound 1 means off. While off, the level2 tune stays stopped at
        // the level screen; once on again, the same step plays it.
        choose(4);
        await("sound off", () -> app.sound == 1);
        assertTrue(shown(app.intro::paint).contains("Sound(off)"));
        newGame();
        ToughBar.ltime = 995;
        await("the level screen", () -> ToughBar.lchflag == 1);
        ticks(1);
        assertEquals(Sound.SOUND_STOPPED, app.level2.getState());

        choose(4);
        await("sound on", () -> app.sound == 0);
        assertTrue(shown(app.intro::paint).contains("Sound(on)"));
        newGame();
        ToughBar.ltime = 995;
        await("the level tune", () -> app.level2.getState() == Sound.SOUND_PLAYING);
    }

    @Test
    public void job12ExitDestroysTheMidlet() {
        // The bridge stops returning app once the MIDlet is destroyed. The test after this one
        // calls only the static toBytes.
        choose(7);
        await("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != app);
    }

    @Test
    public void job13ToBytesTurnsAHexStringIntoItsBytes() {
        // Hex pairs are read without regard to case: "0A" gives 0x0A and "1b" gives 0x1B.
        assertArrayEquals(new byte[] {0x0A, 0x1B}, ToughBar.toBytes("0A1b"));
    }
}
