/*
 * Plays whole games through MainActivity. Preferences are stored before StartApp.launch or a New
 * Game menu click so the game picks them up. Moves go through BoardTest's tap and touch helpers,
 * and the results are read back from Gtp.stones, GameInfo and the score text views. The tests
 * cover the computer's opening and answer, board size and handicap, undo and redo by flings on the
 * score view, two passes that end and score the game under both rule sets, and the stone sound.
 */
package de.almetix.go;

import static de.almetix.go.BoardTest.pixel;
import static de.almetix.go.BoardTest.tap;
import static de.almetix.go.BoardTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game from the settings: computer, new game, undo/redo, pass and score, score table, sound. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Writes the value under the preference name held in string resource key, choosing putInt,
     * putBoolean or putString by runtime type. Any other type is cast to String and would throw.
     * commit() writes synchronously, so the next launch reads the value.
     */
    static void store(int key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager
            .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        String name = RuntimeEnvironment.getApplication().getString(key);
        if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else {
            editor.putString(name, (String) value);
        }
        editor.commit();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void fling(MainActivity activity, boolean left) {
        ScoreView view = (ScoreView) activity.findViewById(R.id.scoreView);
        long t = SystemClock.uptimeMillis();
        // A left fling runs from x 250 through 150 to 50 within 20 ms at y 20. A right fling runs
        // the other way.
        float from = left ? 250 : 50, to = left ? 50 : 250;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE,
            (from + to) / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 20, 0));
    }

    @Test
    public void computerOpensAnswersAndLocksTheBoard() {
        store(R.string.settings_computer_leads, true);
        MainActivity activity = StartApp.launch();
        BoardView view = activity.boardView;
        // With computer_leads on, the computer plays Black and has already opened with one stone
        // before the human moves.
        assertEquals(1, Gtp.stones(true).size());
        Point opening = (Point) Gtp.stones(true).get(0);

        // the human's move: the computer answers once the main loop runs
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        // The computer's answer is posted, not played at once, so Black still has only its opening
        // stone.
        assertEquals(1, Gtp.stones(true).size());
        // while it thinks, a lift plays nothing and the zoom of a long press waits: the press
        // began earlier, so its gesture messages come before the answer
        long t = SystemClock.uptimeMillis() - 1000;
        float x = view.panX + 8.5f * view.cellSize, y = view.panY + 8.5f * view.cellSize;
        float fullCell = view.cellSize;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // runOneTask runs exactly one queued message: first the show-press, then the long-press.
        // The computer's answer stays queued behind them.
        shadowOf(Looper.getMainLooper()).runOneTask(); // show press
        shadowOf(Looper.getMainLooper()).runOneTask(); // long press
        assertTrue(view.zoomed);
        assertEquals(fullCell, view.cellSize, 0.01f);
        // The lift at 8,8 plays nothing while the board is locked. idle() then delivers the answer
        // and the zoom that was waiting.
        touch(view, MotionEvent.ACTION_UP, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(new Point(0, 0)), Gtp.stones(false));
        assertEquals(2, Gtp.stones(true).size());
        assertTrue(view.zoomed);
        // Once applied, the zoom shows 5 points across: cellSize is boardWidth / 5.
        assertEquals(view.boardWidth / 5f, view.cellSize, 1f);
        assertEquals(3, activity.gameInfo().history.size());
        // The history holds the opening, the human's move and the answer, in that order. White is
        // to move next.
        assertEquals(opening, activity.gameInfo().history.getFirst());
        assertFalse(activity.gameInfo().blackToMove);
    }

    @Test
    public void newGameTakesTheSettings() {
        store(R.string.settings_board_size, 13);
        store(R.string.settings_handicap, 3);
        MainActivity activity = StartApp.launch();
        assertEquals(13, activity.boardView.boardSize);
        // Three handicap stones on 13x13 sit at the zero-based points 9,3; 3,9 and 9,9. After
        // handicap, White moves first.
        assertEquals(Arrays.asList(new Point(9, 3), new Point(3, 9), new Point(9, 9)),
            Gtp.stones(true));
        assertFalse(activity.gameInfo().blackToMove);
        tap(activity, 6, 6);
        assertEquals(Arrays.asList(new Point(6, 6)), Gtp.stones(false));

        store(R.string.settings_board_size, 19);
        store(R.string.settings_handicap, 0);
        // New Game rereads the stored size and handicap: 19x19, no stones, Black first, and the
        // far corner 18,18 is now playable.
        shadowOf(activity).clickMenuItem(R.id.menuNewGame);
        assertEquals(19, activity.boardView.boardSize);
        assertTrue(Gtp.stones(true).isEmpty() && Gtp.stones(false).isEmpty());
        assertTrue(activity.gameInfo().blackToMove);
        tap(activity, 18, 18);
        assertEquals(Arrays.asList(new Point(18, 18)), Gtp.stones(true));
    }

    @Test
    public void flingsUndoAndRedoWithinTheHistory() {
        MainActivity activity = StartApp.launch();
        GameInfo info = activity.gameInfo();
        // A fling with no moves played leaves undoCount at 0.
        fling(activity, true);
        assertEquals(0, info.undoCount);
        tap(activity, 2, 2);
        tap(activity, 6, 6);
        tap(activity, 2, 6);
        // Black plays 2,2, White 6,6, Black 2,6. Two undos remove 2,6 and 6,6, leaving only
        // Black's 2,2 with White to move.
        fling(activity, true);
        fling(activity, true);
        assertEquals(2, info.undoCount);
        assertEquals(Arrays.asList(new Point(2, 2)), Gtp.stones(true));
        assertTrue(Gtp.stones(false).isEmpty());
        assertFalse(info.blackToMove);
        fling(activity, false);
        assertEquals(Arrays.asList(new Point(6, 6)), Gtp.stones(false));
        assertTrue(info.blackToMove);
        // The first of these redoes 2,6. The second finds nothing left to redo, so undoCount stays
        // at 0.
        fling(activity, false);
        fling(activity, false);
        assertEquals(0, info.undoCount);
        assertEquals(2, Gtp.stones(true).size());

        // a new move after an undo drops the redo tail
        fling(activity, true);
        tap(activity, 4, 4);
        assertEquals(Arrays.asList(new Point(2, 2), new Point(6, 6), new Point(4, 4)),
            info.history);
        fling(activity, false);
        assertEquals(0, info.undoCount);

        // With allowUndo off, a left fling is ignored.
        info.allowUndo = false;
        fling(activity, true);
        assertEquals(0, info.undoCount);
    }

    /** Black's wall on column E, White's on F, and one more black stone in Black's area. */
    static void playWallsAndPassTwice(MainActivity activity) {
        // The two walls take 18 alternating moves. Black's extra stone at 0,0 makes White pass
        // first and Black pass second.
        for (int y = 0; y < 9; y++) {
            tap(activity, 4, y);
            tap(activity, 5, y);
        }
        tap(activity, 0, 0);
        shadowOf(activity).clickMenuItem(R.id.menuPass);
        assertFalse(activity.gameInfo().finished);
        shadowOf(activity).clickMenuItem(R.id.menuPass);
        assertTrue(activity.gameInfo().finished);
    }

    @Test
    public void twoPassesScoreByTheRules() {
        MainActivity activity = StartApp.launch();
        int empty = pixel(activity.boardView, 1, 1);
        playWallsAndPassTwice(activity);
        // Japanese: territory 35 against 27 + 5.5 komi
        assertEquals("Result: B+2.5", text(activity, R.id.messageScoreTextView));
        // After scoring, the board at 1,1 no longer shows the empty colour.
        assertNotEquals(empty, pixel(activity.boardView, 1, 1));

        // Both settings are read by the next New Game.
        store(R.string.settings_new_scoring, true);
        store(R.string.settings_komi, "6.5");
        shadowOf(activity).clickMenuItem(R.id.menuNewGame);
        playWallsAndPassTwice(activity);
        // Chinese: area 45 against 36 + 6.5 komi
        assertEquals("Result: B+2.5", text(activity, R.id.messageScoreTextView));
    }

    @Test
    public void scoreTableFollowsTheGame() {
        MainActivity activity = StartApp.launch();
        // Moves are numbered from 1, so after three moves the table reads Move 4, White to play.
        assertEquals("Move 1: Black to play", text(activity, R.id.moveRowTextView));
        tap(activity, 1, 0);
        tap(activity, 0, 0);
        tap(activity, 0, 1);
        assertEquals("Move 4: White to play", text(activity, R.id.moveRowTextView));
        // Black's capture of the corner stone counts 1. Undoing the capturing move brings it back
        // to 0.
        assertEquals("Black captures: 1", text(activity, R.id.blackCapturesTextView));
        assertEquals("White captures: 0", text(activity, R.id.whiteCapturesTextView));
        fling(activity, true);
        assertEquals("Move 3: Black to play", text(activity, R.id.moveRowTextView));
        assertEquals("Black captures: 0", text(activity, R.id.blackCapturesTextView));
    }

    @Test
    public void stonesClickWhenSoundIsOn() {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Each media player gets a 30 ms duration and no preparation delay, and every created
        // player is collected, so the test can count the sounds started.
        ShadowMediaPlayer.setMediaInfoProvider(
            (DataSource source) -> new ShadowMediaPlayer.MediaInfo(30, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity activity = StartApp.launch();
        tap(activity, 4, 4);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());

        // Setting the literal key preferences_sound to false stops the next stone from creating a
        // player.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("preferences_sound", false).commit();
        tap(activity, 5, 5);
        assertEquals(1, players.size());
    }
}
