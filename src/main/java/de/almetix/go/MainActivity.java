/*
 * Owns the game state in a GameInfo and keeps it in step with the engine through Gtp: each move
 * goes to the engine first and is recorded only if the engine accepts it. refreshBoard redraws
 * from the engine's stone lists and the recorded history, and computerMove asks the engine for a
 * reply when the computer has the side to move. Undo sends the engine undo, and redo replays the
 * stored move; both shift undoCount, the number of moves taken back from the end of history. The
 * settings are read from the default shared preferences when a game starts, and komi, scoring and
 * strength are read again on resume.
 */
package de.almetix.go;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** The launcher: shows the board and the score table and runs the game through Gtp. */
public class MainActivity extends Activity {
    Resources resources;
    BoardView boardView;
    View mainView;
    private GameInfo gameInfo;
    /**
     * The colours the engine plays, read anew at each new game.
     */
    private boolean computerBlack, computerWhite;
    /**
     * Created with the activity on the main thread, so posted runnables run there after the
     * current event.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        gameInfo = new GameInfo();
        setContentView(R.layout.main);
        mainView = findViewById(R.id.mainView);
        // a fling to the left undoes the last move, to the right redoes it
        ((ScoreView) findViewById(R.id.scoreView)).gestureDetector = new GestureDetector(this,
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
                    // A fling to the left has a negative x velocity and undoes; any other fling,
                    // vertical ones included, redoes.
                    if (velocityX < 0) {
                        undo();
                    } else {
                        redo();
                    }
                    return true;
                }
            });
        newGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the current_* settings apply to the running game
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        GameInfo info = gameInfo;
        // Falls back to the running game's value, so a setting that was never stored leaves it
        // unchanged.
        info.komi = prefs.getString(getString(R.string.current_komi), info.komi);
        info.chineseScoring = prefs.getBoolean(getString(R.string.current_new_scoring),
            info.chineseScoring);
        // The strength defaults to 10 when it is unset, as in newGame.
        Gtp.send("level " + prefs.getInt(getString(R.string.current_strength), 10));
    }

    /** Starts a game from the settings, with GameInfo's defaults where none is stored. */
    void newGame() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A fresh GameInfo replaces the old one; its field values serve as the defaults for
        // settings that were never stored.
        GameInfo info = new GameInfo();
        info.boardSize = prefs.getInt(getString(R.string.settings_board_size), info.boardSize);
        info.handicap = prefs.getInt(getString(R.string.settings_handicap), info.handicap);
        info.komi = prefs.getString(getString(R.string.settings_komi), info.komi);
        info.chineseScoring = prefs.getBoolean(getString(R.string.settings_new_scoring),
            info.chineseScoring);
        // computerBlack comes from the leads setting and computerWhite from the plays setting;
        // both default to off, which leaves two human players.
        computerBlack = prefs.getBoolean(getString(R.string.settings_computer_leads), false);
        computerWhite = prefs.getBoolean(getString(R.string.settings_computer_plays), false);
        // Replacing gameInfo makes a computer-move runnable still pending from the old game skip
        // its answer.
        gameInfo = info;
        // Resets the engine's board and Gtp's size before any command that depends on them.
        Gtp.newGame(info.boardSize);
        Gtp.send("level " + prefs.getInt(getString(R.string.settings_strength), 10));
        // the engine places the handicap stones, then White moves
        if (info.handicap > 1 && Gtp.send("fixed_handicap " + info.handicap) != null) {
            // Only when the engine accepts the handicap; with a handicap of 1 or less nothing is
            // placed and Black moves first.
            info.blackToMove = false;
        }
        refreshBoard(true);
        // If the computer plays the side to move, its first move is asked for now.
        computerMove();
    }

    GameInfo gameInfo() {
        return gameInfo;
    }

    static BitmapDrawable createBitmapDrawable(Resources res, Bitmap bitmap) {
        return new BitmapDrawable(res, bitmap);
    }

    /** The surface has come: size the board and draw the position. */
    void onBoardReady() {
        refreshBoard(true);
    }

    /**
     * Redraws the position and the score table, after sizing the board anew when resize is set.
     * Before the surface has come there is nothing to draw on; onBoardReady draws then.
     */
    void refreshBoard(boolean resize) {
        GameInfo info = gameInfo;
        // boardBitmap is null until the surface has come.
        if (boardView.boardBitmap == null) {
            return;
        }
        if (resize) {
            boardView.setBoardSize(info.boardSize);
        }
        // the last move's marker and numbers take the colour of the last move
        boardView.drawPosition(Gtp.stones(true), Gtp.stones(false), info.history,
            info.undoCount, !info.blackToMove);
        // Stays empty while the game runs, which clears the score line.
        String result = "";
        if (info.finished) {
            // Komi and rules reach the engine only at scoring time, so settings changed during
            // play still count.
            Gtp.send("komi " + info.komi);
            Gtp.send("kgs-rules " + (info.chineseScoring ? "chinese" : "japanese"));
            // The territory is shaded over the position just drawn, before the surface is updated.
            boardView.drawShadedStones(Gtp.territory(true), Gtp.territory(false), false);
            boardView.drawBoard2Surface();
            result = getString(R.string.scoreLabelText, Gtp.send("final_score"));
        }
        // The move number counts the moves still on the board, plus one: with 10 moves recorded
        // and 2 undone, it shows move 9.
        text(R.id.moveRowTextView, getString(R.string.moveLabelText, info.history.size()
            - info.undoCount + 1, colorText(info.blackToMove)));
        text(R.id.blackCapturesTextView, getString(R.string.capturesLabelText, colorText(true),
            Gtp.captures(true)));
        text(R.id.whiteCapturesTextView, getString(R.string.capturesLabelText, colorText(false),
            Gtp.captures(false)));
        text(R.id.messageScoreTextView, result);
    }

    private String colorText(boolean black) {
        return getString(black ? R.string.blackColorText : R.string.whiteColorText);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** Plays a stone of the colour to move; a move the engine refuses changes nothing. */
    void play(Point p, boolean black) {
        // For a refused move, a toast shows and the board is redrawn from the engine's position,
        // whose stones are unchanged.
        if (!Gtp.play(black, p)) {
            boardView.toast.show();
            refreshBoard(false);
            return;
        }
        moved(p);
    }

    /** Passes; the second pass in a row ends the game. */
    void pass() {
        GameInfo info = gameInfo;
        // Does nothing after the game is over or when the engine refuses the pass.
        if (!info.finished && Gtp.play(info.blackToMove, null)) {
            moved(null);
        }
    }

    /** Records a move the engine has played (null: a pass), hands the turn over and redraws. */
    private void moved(Point p) {
        GameInfo info = gameInfo;
        info.discardUndone();
        info.history.add(p);
        // The game is finished only when this pass follows a pass. passed is read here before the
        // next line overwrites it, so the order of these two lines matters.
        info.finished = p == null && info.passed;
        info.passed = p == null;
        // The turn passes to the other side after a pass too.
        info.blackToMove = !info.blackToMove;
        if (p != null && PreferencesActivity.isSoundOn(this)) {
            MediaPlayer player = MediaPlayer.create(this, R.raw.click);
            // MediaPlayer.create returns null when no player can be made; then there is no sound.
            if (player != null) {
                player.start();
            }
        }
        refreshBoard(false);
        // After a human move the computer answers. When the computer plays both colours, each
        // answer posts the next one.
        computerMove();
    }

    /** When the computer has the colour to move, it answers; the board is locked meanwhile. */
    private void computerMove() {
        final GameInfo info = gameInfo;
        // Returns when the game is over or a human has the move.
        if (info.finished || !(info.blackToMove ? computerBlack : computerWhite)) {
            return;
        }
        // Locked so that a lift on the board cannot play while the answer is pending.
        boardView.setLocked(true);
        // Posted rather than run here, so this call returns first and the engine's move is asked
        // for on a later turn of the main loop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlocked before moved runs, because moved may call computerMove, which locks
                // again.
                boardView.setLocked(false);
                // a new game started meanwhile has no use for this answer
                if (info == gameInfo) {
                    moved(Gtp.genmove(info.blackToMove));
                }
                // Lets a redraw that Controller left pending while the board was locked run now.
                boardView.maybeRedraw();
            }
        });
    }

    void undo() {
        GameInfo info = gameInfo;
        // Needs undo to be allowed, a move left to take back, and the engine's consent.
        if (info.allowUndo && info.undoCount < info.history.size() && Gtp.send("undo") != null) {
            info.undoCount++;
            turnBack(info);
        }
    }

    void redo() {
        GameInfo info = gameInfo;
        // The next move to replay is at index size - undoCount: with 10 moves and 2 undone, it is
        // index 8. A stored pass is replayed as a pass.
        if (info.allowUndo && info.undoCount > 0 && Gtp.play(info.blackToMove,
            (Point) info.history.get(info.history.size() - info.undoCount))) {
            info.undoCount--;
            turnBack(info);
        }
    }

    private void turnBack(GameInfo info) {
        // Either way one move changed, so the side to move flips.
        info.blackToMove = !info.blackToMove;
        // A game ended by two passes is open again after an undo or a redo.
        info.finished = false;
        // When every move is undone there is no earlier pass. Otherwise the answer comes from
        // lastPoint, whose null matches the null that history stores for a pass.
        info.passed = info.undoCount < info.history.size() && info.lastPoint() == null;
        refreshBoard(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menuNewGame:
            newGame();
            return true;
        case R.id.menuPass:
            pass();
            return true;
        case R.id.menuSettings:
            startActivity(new Intent(this, PreferencesActivity.class));
            return true;
        }
        // Other items go to the default handling of Activity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_CENTER:
            // An offset of 1 moves one point per key press.
            boardView.scroll(keyCode, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
