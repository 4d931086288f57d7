/*
 * Stand-in for the native Go engine that the app talks GTP to. It keeps the board, plays and
 * captures by the rules of Go (occupied points, suicide and a simple ko are refused), places the
 * fixed handicap, generates a legal move from the position, undoes, lists stones, captures and
 * territory, and scores by area (Chinese rules) or territory plus captures (Japanese), komi to
 * White. Commands: boardsize, clear_board, komi, kgs-rules, level, fixed_handicap, play, genmove,
 * undo, list_stones, captures, final_score, final_status_list.
 */
package de.almetix.go.engine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class GoEngine {
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRST";

    private int size = 19;
    private int[] board = new int[size * size];
    /** stones captured by black [1] and white [2] */
    private final int[] captured = new int[3];
    private int ko = -1;
    private double komi;
    private boolean chinese;
    private final Deque<int[]> history = new ArrayDeque<int[]>();

    /** Runs one GTP command line and returns the GTP answer ("= ..." or "? ..."). */
    public synchronized String command(String line) {
        // Every word is taken as part of the command, so a line with a leading numeric id gets "?
        // unknown command". The GTP standard allows that id and echoes it in the answer, as in
        // "=1".
        String[] args = line.trim().split("\\s+");
        try {
            return "= " + run(args) + "\n\n";
        } catch (RuntimeException e) {
            return "? " + e.getMessage() + "\n\n";
        }
    }

    private String run(String[] args) {
        String name = args[0];
        if (name.equals("boardsize")) {
            int n = Integer.parseInt(args[1]);
            if (n < 2 || n > LETTERS.length()) {
                throw new IllegalArgumentException("unacceptable size");
            }
            size = n;
            clear();
        } else if (name.equals("clear_board")) {
            clear();
        } else if (name.equals("komi")) {
            komi = Double.parseDouble(args[1]);
        } else if (name.equals("kgs-rules")) {
            chinese = args[1].equals("chinese");
        } else if (name.equals("level")) {
            // The level is only checked to be a whole number and is otherwise ignored, so bestMove
            // picks the same move at every strength, unlike an engine that implements level.
            Integer.parseInt(args[1]);
        } else if (name.equals("fixed_handicap")) {
            return handicap(Integer.parseInt(args[1]));
        } else if (name.equals("play")) {
            play(color(args[1]), point(args[2]));
        } else if (name.equals("genmove")) {
            int color = color(args[1]);
            int p = bestMove(color);
            play(color, p);
            return vertex(p);
        } else if (name.equals("undo")) {
            if (history.isEmpty()) {
                throw new IllegalArgumentException("cannot undo");
            }
            int[] saved = history.pop();
            board = Arrays.copyOf(saved, size * size);
            captured[1] = saved[size * size];
            captured[2] = saved[size * size + 1];
            ko = saved[size * size + 2];
        } else if (name.equals("list_stones")) {
            return vertices(color(args[1]));
        } else if (name.equals("captures")) {
            return String.valueOf(captured[color(args[1])]);
        } else if (name.equals("final_status_list")) {
            // Only the two territory lists are accepted. The statuses alive, seki and dead, which
            // GTP defines for this command, give "? unknown status".
            int color = args[1].equals("black_territory") ? 1 : args[1].equals("white_territory")
                ? 2 : -1;
            if (color < 0) {
                throw new IllegalArgumentException("unknown status");
            }
            return vertices(-color);
        } else if (name.equals("final_score")) {
            return score();
        } else {
            throw new IllegalArgumentException("unknown command");
        }
        return "";
    }

    private void clear() {
        board = new int[size * size];
        captured[1] = captured[2] = 0;
        ko = -1;
        history.clear();
    }

    private static int color(String s) {
        s = s.toLowerCase();
        if (s.equals("b") || s.equals("black")) {
            return 1;
        }
        if (s.equals("w") || s.equals("white")) {
            return 2;
        }
        throw new IllegalArgumentException("invalid color");
    }

    /** -1 for pass */
    private int point(String vertex) {
        vertex = vertex.toUpperCase();
        if (vertex.equals("PASS")) {
            return -1;
        }
        int x = LETTERS.indexOf(vertex.charAt(0));
        int y = size - Integer.parseInt(vertex.substring(1));
        if (x < 0 || x >= size || y < 0 || y >= size) {
            throw new IllegalArgumentException("invalid coordinate");
        }
        return y * size + x;
    }

    private String vertex(int p) {
        return p < 0 ? "pass" : LETTERS.charAt(p % size) + String.valueOf(size - p / size);
    }

    /** Lists the stones of a colour, or with a negative colour the territory of -colour. */
    private String vertices(int color) {
        int[] owner = color < 0 ? territory() : board;
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < owner.length; p++) {
            if (owner[p] == Math.abs(color) && (color > 0 || board[p] == 0)) {
                sb.append(sb.length() == 0 ? "" : " ").append(vertex(p));
            }
        }
        return sb.toString();
    }

    private String handicap(int stones) {
        int edge = size < 13 ? 2 : 3, far = size - 1 - edge, mid = size / 2;
        // Stones go onto whatever board is there. The GTP standard has fixed_handicap fail when
        // the board is not empty, and that is not checked here.
        if (stones < 2 || stones > 9 || size < 7 || (size % 2 == 0 && stones > 4)) {
            throw new IllegalArgumentException("invalid handicap");
        }
        // corners first, then the centre for an odd count, then the sides
        int[][] order = { { far, edge }, { edge, far }, { far, far }, { edge, edge },
            { edge, mid }, { far, mid }, { mid, edge }, { mid, far } };
        List<int[]> points = new ArrayList<int[]>();
        int corners = Math.min(stones, 4), sides = stones - corners - (stones % 2 == 1 && stones > 4
            ? 1 : 0);
        for (int i = 0; i < corners; i++) {
            points.add(order[i]);
        }
        for (int i = 0; i < sides; i++) {
            points.add(order[4 + i]);
        }
        if (points.size() < stones) {
            points.add(new int[] { mid, mid });
        }
        StringBuilder sb = new StringBuilder();
        for (int[] xy : points) {
            board[xy[1] * size + xy[0]] = 1;
            sb.append(sb.length() == 0 ? "" : " ").append(vertex(xy[1] * size + xy[0]));
        }
        return sb.toString();
    }

    /** Plays a stone, or passes with p -1; an illegal move changes nothing and throws. */
    private void play(int color, int p) {
        int[] saved = Arrays.copyOf(board, size * size + 3);
        saved[size * size] = captured[1];
        saved[size * size + 1] = captured[2];
        saved[size * size + 2] = ko;
        if (p >= 0) {
            if (board[p] != 0) {
                throw new IllegalArgumentException("illegal move");
            }
            if (p == ko) {
                throw new IllegalArgumentException("illegal move");
            }
            board[p] = color;
            int taken = 0, lastTaken = -1;
            for (int n : neighbours(p)) {
                if (board[n] == 3 - color && liberties(n) == 0) {
                    taken += remove(n);
                    lastTaken = n;
                }
            }
            if (liberties(p) == 0) {
                board[p] = 0;
                throw new IllegalArgumentException("illegal move");
            }
            captured[color] += taken;
            ko = taken == 1 && group(p).size() == 1 && liberties(p) == 1 ? lastTaken : -1;
        } else {
            ko = -1;
        }
        history.push(saved);
    }

    /**
     * The move that captures most, then gives the new stone most liberties, then lies nearest the
     * centre; points whose neighbours are all of the player's colour (eyes) are left alone. Passes
     * when no such move is legal.
     */
    private int bestMove(int color) {
        int best = -1;
        double bestValue = Double.NEGATIVE_INFINITY;
        for (int p = 0; p < board.length; p++) {
            if (board[p] != 0 || isEye(p, color)) {
                continue;
            }
            int before = captured[color];
            try {
                play(color, p);
            } catch (IllegalArgumentException e) {
                continue;
            }
            double center = (size - 1) / 2.0;
            double value = 100 * (captured[color] - before) + 4 * liberties(p)
                - Math.abs(p % size - center) - Math.abs(p / size - center);
            run(new String[] { "undo" });
            if (value > bestValue) {
                bestValue = value;
                best = p;
            }
        }
        return best;
    }

    private boolean isEye(int p, int color) {
        for (int n : neighbours(p)) {
            if (board[n] != color) {
                return false;
            }
        }
        return true;
    }

    private int[] neighbours(int p) {
        int x = p % size, y = p / size;
        int[] n = new int[4];
        int count = 0;
        if (x > 0) n[count++] = p - 1;
        if (x < size - 1) n[count++] = p + 1;
        if (y > 0) n[count++] = p - size;
        if (y < size - 1) n[count++] = p + size;
        return Arrays.copyOf(n, count);
    }

    private List<Integer> group(int p) {
        List<Integer> stones = new ArrayList<Integer>();
        stones.add(p);
        for (int i = 0; i < stones.size(); i++) {
            for (int n : neighbours(stones.get(i))) {
                if (board[n] == board[p] && !stones.contains(n)) {
                    stones.add(n);
                }
            }
        }
        return stones;
    }

    private int liberties(int p) {
        List<Integer> free = new ArrayList<Integer>();
        for (int s : group(p)) {
            for (int n : neighbours(s)) {
                if (board[n] == 0 && !free.contains(n)) {
                    free.add(n);
                }
            }
        }
        return free.size();
    }

    private int remove(int p) {
        List<Integer> stones = group(p);
        for (int s : stones) {
            board[s] = 0;
        }
        return stones.size();
    }

    /** Each empty point's owner: 1 or 2 where its empty region touches that colour only. */
    private int[] territory() {
        int[] owner = new int[board.length];
        for (int p = 0; p < board.length; p++) {
            if (board[p] != 0 || owner[p] != 0) {
                continue;
            }
            List<Integer> region = group(p);
            int touches = 0;
            for (int s : region) {
                for (int n : neighbours(s)) {
                    touches |= board[n];
                }
            }
            for (int s : region) {
                owner[s] = touches == 1 || touches == 2 ? touches : 3;
            }
        }
        return owner;
    }

    private String score() {
        int[] owner = territory();
        double black = 0, white = komi;
        for (int p = 0; p < board.length; p++) {
            // Every stone counts as alive, because nothing here judges groups dead, which GTP's
            // final_score and final_status_list leave to the engine. A dead group therefore keeps
            // its stones in Chinese scoring and makes the empty region around it neutral.
            int c = board[p] == 0 ? owner[p] : chinese ? board[p] : 0;
            if (c == 1) {
                black++;
            } else if (c == 2) {
                white++;
            }
        }
        if (!chinese) {
            black += captured[1];
            white += captured[2];
        }
        double diff = Math.abs(black - white);
        String points = diff == Math.rint(diff) ? String.valueOf((long) diff) : String.valueOf(diff);
        return black == white ? "0" : (black > white ? "B+" : "W+") + points;
    }
}
