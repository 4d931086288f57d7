/*
 * Tests the board through a MainActivity started by StartApp.launch: drawing at start-up, taps
 * that alternate colours and capture, refused moves, long-press zoom and D-pad play. Stones are
 * read back with Gtp.stones(true) for Black, the side that moves first, and Gtp.stones(false) for
 * White. touch and pixel turn board coordinates into view pixels from panX, panY and cellSize,
 * aiming at a point's centre. GameTest reuses both helpers.
 */
package de.almetix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Start, touch play, zoom and keys through MainActivity as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    MainActivity activity;
    BoardView view;

    @Before
    public void setUp() {
        activity = StartApp.launch();
        view = activity.boardView;
    }

    static void touch(BoardView view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A point's centre is pan + (index + 0.5) * cellSize. For example, with panX 10 and
        // cellSize 40, column 1 lands at 10 + 1.5 * 40 = 70.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
            view.panX + (x + 0.5f) * view.cellSize, view.panY + (y + 0.5f) * view.cellSize, 0));
    }

    /** Taps a board point: down then lift. */
    static void tap(MainActivity activity, int x, int y) {
        touch(activity.boardView, MotionEvent.ACTION_DOWN, x, y);
        touch(activity.boardView, MotionEvent.ACTION_UP, x, y);
        // idle() runs the tasks the touches posted, so the move is on the board before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The board bitmap's pixel at the centre of a board point. */
    static int pixel(BoardView view, int x, int y) {
        // Uses the same centre formula as touch, so it samples the pixel a tap on that point would
        // hit.
        return view.boardBitmap.getPixel((int) (view.panX + (x + 0.5f) * view.cellSize),
            (int) (view.panY + (y + 0.5f) * view.cellSize));
    }

    @Test
    public void startDrawsBoardOnBackground() {
        // A fresh start uses a 9x9 board.
        assertEquals(9, view.boardSize);
        assertTrue(activity.mainView.getBackground() instanceof BitmapDrawable);
        // a star point lies on the grid, the middle of a cell does not
        int star = pixel(view, 4, 4);
        assertEquals(activity.resources.getColor(R.color.board_line), star);
        // Without the +0.5 the sample falls halfway between points 3 and 4 on both axes, inside a
        // grid square, so it should not have the line colour.
        int cell = view.boardBitmap.getPixel((int) (view.panX + 4 * view.cellSize),
            (int) (view.panY + 4 * view.cellSize));
        assertNotEquals(star, cell);
    }

    @Test
    public void tapsAlternateColoursAndCapture() {
        int empty = pixel(view, 0, 0);
        // Black plays 1,0, White 0,0, then Black 0,1 takes the corner stone's last liberty.
        // White's stone is removed and the corner pixel goes back to the empty colour.
        tap(activity, 1, 0);
        tap(activity, 0, 0);
        assertEquals(Arrays.asList(new Point(1, 0)), Gtp.stones(true));
        assertEquals(Arrays.asList(new Point(0, 0)), Gtp.stones(false));
        assertNotEquals(empty, pixel(view, 0, 0));
        tap(activity, 0, 1);
        assertTrue(Gtp.stones(false).isEmpty());
        assertEquals(empty, pixel(view, 0, 0));
        GameInfo info = activity.gameInfo();
        assertEquals(3, info.history.size());
        assertFalse(info.blackToMove);
    }

    @Test
    public void refusedMovesChangeNothing() {
        // Black plays 4,4 and 5,5 while White plays 1,0 and 0,1. White then surrounds the corner,
        // so a black stone on 0,0 would have no liberty.
        tap(activity, 4, 4);
        tap(activity, 1, 0);
        tap(activity, 5, 5);
        tap(activity, 0, 1);
        // the corner is suicide for black, the centre is taken
        for (Point p : new Point[] { new Point(0, 0), new Point(4, 4) }) {
            // The toasts are reset each round, so the check reads this refusal and not an earlier
            // one.
            ShadowToast.reset();
            tap(activity, p.x, p.y);
            assertEquals(activity.getString(R.string.get_the_need_image),
                ShadowToast.getTextOfLatestToast());
            // Nothing about a refused move is recorded: the history stays at 4 moves and Black is
            // still to move.
            assertEquals(4, activity.gameInfo().history.size());
            assertTrue(activity.gameInfo().blackToMove);
            assertEquals(2, Gtp.stones(true).size());
        }
    }

    @Test
    public void longPressZoomsAndLiftPlays() {
        float fullCell = view.cellSize;
        touch(view, MotionEvent.ACTION_DOWN, 6, 3);
        // 600 ms passes the platform's long-press timeout, so the board zooms around the pressed
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(view.zoomed);
        assertEquals(new Point(6, 3), view.cursor);
        // The zoom factor is 9/5: the 9-point board is shown 5 points across, which GameTest
        // checks as boardWidth / 5.
        assertEquals(fullCell * 9 / 5, view.cellSize, 1f);
        // Lifting plays at the cursor and returns to the full view.
        touch(view, MotionEvent.ACTION_UP, 6, 3);
        assertFalse(view.zoomed);
        assertEquals(fullCell, view.cellSize, 0.01f);
        assertEquals(Arrays.asList(new Point(6, 3)), Gtp.stones(true));
    }

    @Test
    public void dpadMovesGhostAndCentrePlays() {
        // The ghost starts at the centre, 4,4. Right, then up twice, gives 5,2.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(new Point(5, 2), view.cursor);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(Arrays.asList(new Point(5, 2)), Gtp.stones(true));
    }
}
