package de.almetix.go;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/** The launcher: shows the board and the score table and runs the game through Gtp. */
public class MainActivity extends Activity {
    Resources resources;
    BoardView boardView;
    View mainView;
    private GameInfo gameInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        gameInfo = new GameInfo();
        setContentView(R.layout.main);
        mainView = findViewById(R.id.mainView);
        Gtp.newGame(gameInfo.boardSize);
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

    /** Redraws the position, after sizing the board anew when resize is set. */
    void refreshBoard(boolean resize) {
        GameInfo info = gameInfo;
        if (resize) {
            boardView.setBoardSize(info.boardSize);
        }
        // the last move's marker and numbers take the colour of the last move
        boardView.drawPosition(Gtp.stones(true), Gtp.stones(false), info.history,
            info.undoCount, !info.blackToMove);
    }

    /** Plays a stone of the colour to move; a move the engine refuses changes nothing. */
    void play(Point p, boolean black) {
        GameInfo info = gameInfo;
        if (!Gtp.play(black, p)) {
            boardView.toast.show();
            refreshBoard(false);
            return;
        }
        info.discardUndone();
        info.history.add(p);
        info.blackToMove = !info.blackToMove;
        refreshBoard(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSettings) {
            startActivity(new Intent(this, PreferencesActivity.class));
            return true;
        }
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
            boardView.scroll(keyCode, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
