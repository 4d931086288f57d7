package de.almetix.go;

import android.graphics.Point;

import de.almetix.util.Generics;

import java.util.LinkedList;
import java.util.List;

/** Contains all information that describes a game in progress */
public class GameInfo {
    /** undo redo history */
    final LinkedList history;
    /** number of moves undone */
    int undoCount;
    /** size of Go board */
    int boardSize;
    /** number of handicap stones */
    int handicap;
    /** number of prisoners */
    int captures;
    /** complete komi string */
    String komi;
    /** black player name */
    String playerBlack;
    /** white player name */
    String playerWhite;

    /** indicates a finished game */
    boolean finished;
    /** false if white to play */
    boolean blackToMove;
    boolean chineseScoring;
    /** allow undo / redo or not */
    boolean allowUndo;
    /** pass was successful */
    boolean passed;
    /** game has been changed */
    boolean modified;
    /** has been saved since change was recorded */
    boolean saved;

    public GameInfo() {
        boardSize = 9;
        handicap = 1;
        captures = 0;
        komi = "5.5";
        history = Generics.newLinkedList();
        finished = false;
        blackToMove = true;
        chineseScoring = false;
        allowUndo = true;
        passed = false;
        modified = false;
        undoCount = 0;
        saved = false;
    }

    /**
     * Returns the last move that is not undone, at index size - undoCount - 1: 10 entries with 3
     * undone gives index 6. Returns null on an empty history; otherwise undoCount must be below
     * the size.
     */
    final Point lastPoint() {
        List history = this.history;
        return history.size() == 0 ? null : (Point) history.get(history.size()
            - undoCount - 1);
    }

    /**
     * Drops the undone tail and resets undoCount: 10 entries with 3 undone leave 7.
     */
    final void discardUndone() {
        LinkedList history = this.history;
        int uc = undoCount;
        while (uc > 0) {
            history.removeLast();
            --uc;
        }
        undoCount = 0;
    }
}
