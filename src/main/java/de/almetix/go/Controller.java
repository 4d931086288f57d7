/*
 * Turns touch and D-pad input into ghost-stone moves on BoardView, and keeps the chosen point in
 * view.cursor. onDown and onScroll map the finger to a cell, and moveGhost clamps that cell to the
 * board and redraws only when it changes. onTouchUp is called from outside when the finger lifts,
 * and it plays the point through MainActivity.play. The locked and pending flags let a redraw
 * asked for during the computer's turn wait until BoardView.maybeRedraw runs it.
 */
package de.almetix.go;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The board's gesture listener. Down and slide move the ghost stone to the point under the finger,
 * a long press zooms in around it, and the lift plays there. While the board is locked no move is
 * played, and a redraw asked for stays pending until BoardView.maybeRedraw finds it unlocked.
 */
final class Controller extends GestureDetector.SimpleOnGestureListener {
    private final BoardView view;
    private float cellSize;
    /**
     * Checked by onTouchUp: while it is true, a lift keeps the cursor and plays nothing.
     */
    boolean locked;
    /**
     * Set by redraw and cleared by runPending.
     */
    boolean pending;

    Controller(BoardView view) {
        this.view = view;
    }

    void setCellSize(float cellSize) {
        this.cellSize = cellSize;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        moveTo(e);
        // Returning true claims the gesture, so the detector goes on to deliver scroll and
        // long-press events.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        moveTo(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press with no point chosen does nothing.
        if (view.cursor != null) {
            view.zoomed = true;
            redraw();
            // A copy is passed, and null as the previous point, since no earlier position is
            // handed over.
            view.moveGhostStone(new Point(view.cursor), null);
        }
    }

    /** Plays the ghost stone's point and returns to the full board. */
    void onTouchUp() {
        Point p = view.cursor;
        if (locked || p == null) {
            return;
        }
        // The cursor is cleared before playing, so a second lift before the next down plays
        // nothing.
        view.cursor = null;
        view.resetZoom();
        // The boolean from placeStone becomes play's colour argument.
        view.activity.play(p, view.placeStone(new Point(p), false));
    }

    /** D-pad: the arrows move the ghost stone offset points, the centre key plays it. */
    void scroll(int direction, int offset) {
        int mid = view.boardSize / 2;
        // Without a cursor, the first key press starts from the centre point: on a 19 board, (9,
        // 9).
        Point p = view.cursor == null ? new Point(mid, mid) : new Point(view.cursor);
        switch (direction) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
            onTouchUp();
            return;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            p.x -= offset;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            p.x += offset;
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
            p.y -= offset;
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            p.y += offset;
            break;
        }
        // moveGhost clamps the point, so pressing left at column 0 stays at column 0.
        moveGhost(p.x, p.y);
    }

    void runPending() {
        // Cleared before the refresh, so a redraw asked for during the refresh stays pending.
        pending = false;
        view.activity.refreshBoard(false);
    }

    private void redraw() {
        pending = true;
        view.maybeRedraw();
    }

    private void moveTo(MotionEvent e) {
        // Subtracting the pan and flooring gives the cell: with pan 10 and cell size 40, x 95
        // gives floor(85 / 40) = 2.
        moveGhost((int) Math.floor((e.getX() - view.panX) / cellSize),
            (int) Math.floor((e.getY() - view.panY) / cellSize));
    }

    private void moveGhost(int x, int y) {
        int max = view.boardSize - 1;
        // Each coordinate is clamped to 0..boardSize-1: x 22 on a 19 board becomes 18.
        Point p = new Point(Math.max(0, Math.min(max, x)), Math.max(0, Math.min(max, y)));
        Point previous = view.cursor;
        // Equal points skip the redraw; a null previous never equals a point.
        if (!p.equals(previous)) {
            view.cursor = p;
            // Copies are passed, so the receiver cannot change view.cursor through them.
            view.moveGhostStone(new Point(p), previous == null ? null : new Point(previous));
        }
    }
}
