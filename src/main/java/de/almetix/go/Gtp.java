/*
 * A static wrapper around one GoEngine: every method builds a GTP command string, sends it and
 * parses the text answer. boardSize mirrors the engine's board and must be changed only through
 * newGame, because vertex, points and starPoints use it to flip rows between the two counting
 * directions.
 */
package de.almetix.go;

import android.graphics.Point;

import de.almetix.go.engine.GoEngine;
import de.almetix.util.Generics;

import java.util.List;

/**
 * Talks GTP text to the Go engine. Board points are (column, row) with row 0 at the top; GTP
 * vertices are a column letter and the row counted from the bottom, so on a 9 board (2, 6) is C3.
 */
final class Gtp {
    /** GTP column letters: I is left out. */
    static final char[] columnLabels = "ABCDEFGHJKLMNOPQRST".toCharArray();

    private static final GoEngine engine = new GoEngine();
    /**
     * Starts at 19 so that conversions work before the first newGame.
     */
    private static int boardSize = 19;

    private Gtp() {
    }

    /** Sends one command; returns the answer without its "=", or null when the engine refuses. */
    static String send(String command) {
        String answer = engine.command(command).trim();
        // GTP answers begin with "=" on success and "?" on failure: "= C3" gives "C3", and "?
        // illegal move" gives null.
        return answer.startsWith("=") ? answer.substring(1).trim() : null;
    }

    static String color(boolean black) {
        return black ? "black" : "white";
    }

    /** null stands for a pass */
    static String vertex(Point p) {
        return p == null ? "pass" : columnLabels[p.x] + String.valueOf(boardSize - p.y);
    }

    /** Parses a list of vertices; a pass or resign gives no point. */
    static List points(String vertices) {
        List points = Generics.<Point> newArrayList();
        for (String v : vertices.trim().split("\\s+")) {
            // The length test also drops the single empty token that a blank answer splits into.
            if (v.length() > 1 && !v.equalsIgnoreCase("pass") && !v.equalsIgnoreCase("resign")) {
                // The letter's index is the column and boardSize minus the number is the row: "D4"
                // on 19 gives (3, 15).
                points.add(new Point(new String(columnLabels).indexOf(Character.toUpperCase(v
                    .charAt(0))), boardSize - Integer.parseInt(v.substring(1))));
            }
        }
        return points;
    }

    static void newGame(int size) {
        boardSize = size;
        // The size is stored before the commands are sent, so later conversions use the new size.
        send("boardsize " + size);
        send("clear_board");
    }

    static boolean play(boolean black, Point p) {
        // A refused move makes send return null, so this returns false.
        return send("play " + color(black) + " " + vertex(p)) != null;
    }

    /** The engine plays a move for the colour and names it; null for a pass. */
    static Point genmove(boolean black) {
        List points = points(send("genmove " + color(black)));
        // A pass or a resignation leaves the list empty, which gives null.
        return points.isEmpty() ? null : (Point) points.get(0);
    }

    /** The number of stones the colour has captured. */
    static int captures(boolean black) {
        // Parses the answer after send has stripped the "=".
        return Integer.parseInt(send("captures " + color(black)));
    }

    static List territory(boolean black) {
        return points(send("final_status_list " + color(black) + "_territory"));
    }

    static List stones(boolean black) {
        return points(send("list_stones " + color(black)));
    }

    /** The star points of the current size: corners and centre, on 19 also the sides. */
    static List starPoints() {
        // The lines sit 2 in from the edge below size 13, else 3: on 9 they are 2, 4 and 6; on 19
        // they are 3, 9 and 15.
        int size = boardSize, edge = size < 13 ? 2 : 3, mid = size / 2;
        int[] lines = { edge, mid, size - 1 - edge };
        List points = Generics.<Point> newArrayList();
        for (int x : lines) {
            for (int y : lines) {
                // Below 19, a point is kept when both or neither coordinate is on the middle line:
                // the four corners and the centre, five points. On 19, all nine are kept.
                if (size >= 19 || (x == mid) == (y == mid)) {
                    points.add(new Point(x, y));
                }
            }
        }
        return points;
    }
}
