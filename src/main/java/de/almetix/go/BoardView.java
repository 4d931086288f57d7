/*
 * Renders a Go board on a SurfaceView by drawing everything into an off-screen bitmap,
 * boardBitmap, and copying all or part of it to the surface. surfaceChanged records the surface
 * size and creates that bitmap, and setBoardSize must come after it because it derives the cell,
 * margin and zoom geometry from that size and pre-renders the grid, star point, stone and marker
 * sprites. drawPosition repaints a whole position into the bitmap, sets the pan and cell size that
 * toScreen uses, then posts the full bitmap. placeStone and moveGhostStone instead lock small
 * rectangles to redraw one stone and the grid lines through it. Board points handed to most
 * drawing methods are converted to screen pixels in place, and touch input flows through a
 * GestureDetector into the Controller, whose lock and pending flags maybeRedraw reads.
 */
package de.almetix.go;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.almetix.util.Generics;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BoardView extends SurfaceView implements SurfaceHolder.Callback {

    private final int blackColor, whiteColor;

    // user interaction
    final Set markedPoints;
    /**
     * Screen pixel offset of the board origin, added by toScreen after scaling by cellSize;
     * drawPosition sets it to baseOffsetX/Y when unzoomed, or to a zero or negative pan multiplied
     * by zoom when zoomed.
     */
    int panX, panY;
    /**
     * Board point that drawPosition keeps in view while zoomed; it is dereferenced there, so it
     * must be set whenever zoomed is true.
     */
    Point cursor;
    /**
     * Set in setBoardSize to distance / (cellStep * 5), which reduces to boardSize / 5 so that
     * five cells fill the shorter side: 1.8 on a 9 board, 3.8 on a 19 board.
     */
    private float zoom;
    boolean zoomed;

    final MainActivity activity;
    final SurfaceHolder holder;
    final Toast toast;

    private final Controller controller;
    private final GestureDetector gestureDetector;

    // drawing
    Bitmap boardBitmap;
    /**
     * Surface size in pixels, recorded when boardBitmap is first created; the board is a square
     * whose side is the smaller of the two.
     */
    int boardWidth, boardHeight;
    private Bitmap whiteStone, blackStone, whiteStoneSmall, blackStoneSmall, whiteMarker,
        blackMarker, whiteMarkerSmall, blackMarkerSmall, blackCrossMarker, whiteCrossMarker;
    private BitmapDrawable background;
    /**
     * Set to SRC in the static block, so copies from boardBitmap replace surface pixels outright,
     * alpha included, which also wipes any ghost stone drawn only on the surface.
     */
    static final Paint boardPaint = new Paint();
    private final static Paint overlayPaint = new Paint(), ghostPaint, linePaint, labelPaint,
        shadowPaint;
    private final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    /**
     * Offsets that centre the square board inside a non-square surface, computed once along with
     * the first boardBitmap.
     */
    private int baseOffsetX, baseOffsetY;
    /**
     * Pixels per cell currently used by toScreen: cellStep when unzoomed, zoomedCellStep when
     * zoomed.
     */
    float cellSize;
    /**
     * stonePixels and lineOffset hold the active zoom level's sprite size and half-cell offset;
     * drawPosition copies them in, and stoneRect and lineRect read them.
     */
    private int cellPixels, stonePixels, smallStonePixels, marginPixels, lineOffset,
        smallLineOffset, lineWidth;
    private float scaledMargin;
    private float marginSize, cellStep, zoomedCellStep, halfMargin;

    // board structure
    int boardSize;
    /**
     * Pan limits for the zoomed view: cursor positions below minIndex pin the window to the left
     * or top edge, and those at or above maxIndex pin it to the last window, which starts at
     * maxCoordinate.
     */
    private int minIndex, maxIndex, maxCoordinate;
    private PathShape gridShape, starPointShape;
    /**
     * Star points in unzoomed screen pixels, rebuilt by each setBoardSize call.
     */
    private final List starPoints = Generics.<Point> newArrayList();
    /**
     * Interleaved x, y pairs for drawPosText, one pair per column.
     */
    private float[] topLabelPositions, bottomLabelPositions;

    /**
     * Counts consecutive restore passes in refreshLine and is set back to zero once a line is
     * actually drawn.
     */
    private int lockRetries = 0;

    static {
        // These paints are static, so every BoardView shares them, and the alpha, width, colour
        // and shader values the constructor sets apply to all instances.
        boardPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // SRC_ATOP draws only where the destination already has pixels, so sprites and labels
        // blend onto the board rather than into fully transparent areas.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Each copy inherits its source's transfer mode; ghostPaint receives its alpha in the
        // constructor.
        ghostPaint = new Paint(overlayPaint);
        linePaint = new Paint(boardPaint);
        labelPaint = new Paint(overlayPaint);
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setStrokeWidth(8.0f);
        shadowPaint = new Paint(overlayPaint);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast directly, so it must be a MainActivity, and the view registers
        // itself as that activity's boardView.
        activity = (MainActivity) context;
        activity.boardView = this;

        zoomed = false;
        markedPoints = Generics.newHashSet();

        Resources res = activity.resources;

        ghostPaint.setAlpha(res.getInteger(R.integer.overlay_alpha));
        linePaint.setStrokeWidth(lineWidth = res.getInteger(R.integer.line_width));
        linePaint.setColor(res.getColor(R.color.line));
        // The shadow tile is mirrored in both directions so that drawPosition can cover the whole
        // board with it over the flat background colour.
        shadowPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(res,
            R.drawable.line_shadow), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        shadowPaint.setAlpha(190);
        blackColor = res.getColor(R.color.black);
        whiteColor = res.getColor(R.color.white);

        toast = Toast.makeText(activity, res.getText(R.string.get_the_need_image), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        View toastView = toast.getView();
        // The toast text is centred only when the toast view is a LinearLayout whose first child
        // is a TextView; otherwise the default layout stays.
        if (toastView instanceof LinearLayout) {
            View text = ((LinearLayout) toastView).getChildAt(0);
            if (text != null && text instanceof TextView) {
                ((TextView) text).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        holder = getHolder();
        // TRANSLUCENT keeps the alpha of what is posted, so transparent parts of boardBitmap let
        // the content behind the surface show through.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);
        // The controller gets this view, and as the GestureDetector listener it receives the
        // gestures decoded in onTouchEvent.
        controller = new Controller(this);
        gestureDetector = new GestureDetector(context, controller);
    }

    /**
     * Converts p to screen pixels in place and returns the square that covers a sprite whose
     * top-left corner is p; callers rely on that conversion before they pass p to lineRect.
     */
    private Rect stoneRect(Point p) {
        toScreen(p);
        int sz = stonePixels;
        return new Rect(p.x, p.y, p.x + sz, p.y + sz);
    }

    /**
     * Expects p in screen pixels; the strip starts lineOffset (half a cell) past the top-left
     * corner, where the grid line runs. Unzoomed with cellStep 100, panY 0 and lineOffset 50, row
     * 4 has screen y 400, so the horizontal strip spans y 450 to 450 + lineWidth across the full
     * width.
     */
    final Rect lineRect(Point p, boolean horizontal, int containerWidth, int containerHeight) {
        if (horizontal) {
            int y = p.y + lineOffset;
            return new Rect(0, y, containerWidth, y + lineWidth);
        } else {
            int x = p.x + lineOffset;
            return new Rect(x, 0, x + lineWidth, containerHeight);
        }
    }

    /**
     * Draws one sprite with its top-left corner at p, converting p in place first when
     * absoluteCoords is false. Markers ignore crossStone and ghost and always use overlayPaint,
     * while plain stones switch to ghostPaint for ghosts.
     */
    private void drawStone(Canvas canvas, Point p, boolean black, boolean marker, boolean crossStone,
        boolean absoluteCoords, boolean ghost) {
        Bitmap sprite;
        Paint pt;

        if (!absoluteCoords) {
            toScreen(p);
        }
        int x = p.x, y = p.y;
        boolean z = zoomed;

        if (marker) {
            if (black) {
                sprite = z ? blackMarkerSmall : blackMarker;
            } else {
                sprite = z ? whiteMarkerSmall : whiteMarker;
            }
            pt = overlayPaint;
        } else {
            if (black) {
                if (crossStone) {
                    sprite = blackCrossMarker;
                } else {
                    sprite = z ? blackStoneSmall : blackStone;
                }
            } else {
                if (crossStone) {
                    sprite = whiteCrossMarker;
                } else {
                    sprite = z ? whiteStoneSmall : whiteStone;
                }
            }
            pt = ghost ? ghostPaint : overlayPaint;
        }
        canvas.drawBitmap(sprite, x, y, pt);
    }

    private void drawStones(Canvas canvas, List stones, boolean black, boolean crossStones,
        boolean absoluteCoords, boolean ghost) {
        // A null list draws nothing; every Point goes through drawStone, so it may be converted to
        // screen pixels inside the caller's list.
        if (stones != null) {
            for (Iterator iter = stones.iterator(); iter.hasNext();) {
                drawStone(canvas, (Point) iter.next(), black, false, crossStones, absoluteCoords,
                    ghost);
            }
        }
    }

    /**
     * Draws the grid line through p, which must already be in screen pixels, directly onto the
     * surface along the top or left edge of its lineRect.
     */
    private void refreshLine(SurfaceHolder holder, Point p, boolean horizontal,
        int containerWidth, int containerHeight) {
        while (true) {
            Rect r = lineRect(p, horizontal, containerWidth, containerHeight);
            Canvas c = holder.lockCanvas(r);
            if (c == null) {
                break;
            }
            Rect cr = c.getClipBounds();
            // With lockRetries starting at 0, at most two restore passes happen before the next
            // lock draws the line wherever its clip sits.
            if (cr.top == 0 && cr.left == 0 && lockRetries <= 1) {
                // the surface handed out a dirty area at its origin: restore it from the
                // board bitmap and lock again, a limited number of times
                c.drawBitmap(boardBitmap, r, r, boardPaint);
                holder.unlockCanvasAndPost(c);
                ++lockRetries;
                continue;
            }
            lockRetries = 0;
            // A horizontal strip gets its line along r.top from left to right and a vertical one
            // along r.left from top to bottom, with linePaint's stroke width matching the strip.
            c.drawLine(r.left, r.top, horizontal ? r.right : r.left,
                horizontal ? r.top : r.bottom, linePaint);
            holder.unlockCanvasAndPost(c);
            break;
        }
    }

    /**
     * Copies the matching area of boardBitmap to the surface, undoing anything drawn only on the
     * surface there; if the lock returns null, nothing happens.
     */
    private void refreshRect(SurfaceHolder holder, Rect r) {
        Canvas c = holder.lockCanvas(r);
        if (c != null) {
            c.drawBitmap(boardBitmap, r, r, boardPaint);
            holder.unlockCanvasAndPost(c);
        }
    }

    /** Restores the board under the previous point and draws a ghost stone at the new one. */
    final boolean moveGhostStone(Point p, Point previous) {
        SurfaceHolder h = holder;
        if (previous != null) {
            // stoneRect converts previous to screen pixels first, and the two lineRect calls
            // depend on that; both previous and p are changed in place.
            Rect tr = stoneRect(previous);
            int containerWidth = boardWidth, containerHeight = boardHeight;
            refreshRect(h, lineRect(previous, true, containerWidth, containerHeight));
            refreshRect(h, lineRect(previous, false, containerWidth, containerHeight));
            refreshRect(h, tr);
        }
        // The result is whose turn it is, which placeStone reads from the game info.
        return placeStone(p, true);
    }

    /**
     * Converts every Point in place and returns the same list object.
     */
    private List convertPoints(List points) {
        for (Iterator iter = points.iterator(); iter.hasNext();) {
            toScreen((Point) iter.next());
        }
        return points;
    }

    /**
     * Scales a board point by the current cellSize, adds the pan and truncates to int. Zoomed on a
     * 9 board with cellSize 180 and panX -540, column 5 maps to 900 - 540 = 360.
     */
    private void toScreen(Point p) {
        float cellSize = this.cellSize;
        p.set((int) (p.x * cellSize + panX), (int) (p.y * cellSize + panY));
    }

    final void maybeRedraw() {
        Controller ctrl = controller;
        // Deferred controller work runs only while the controller is unlocked and has something
        // pending.
        if (!ctrl.locked && ctrl.pending) {
            ctrl.runPending();
        }
    }

    /**
     * Computes the board geometry for the given size and prepares the grid, the star points,
     * the label positions and the stone and marker bitmaps.
     */
    protected final void setBoardSize(int size) {
        boardSize = size;

        // The board is a square whose side is the shorter surface dimension.
        int distance = boardWidth > boardHeight ? boardHeight : boardWidth;

        // Path geometry is built at 100 times pixel scale and shrunk afterwards by
        // PathShape.resize. With distance 900 and size 9 this gives cellSize 10000, pixelMargin
        // 5000, cellStep 100 px and marginSize 50 px.
        float pixelSize = 100.0f * distance;
        float cellSize = pixelSize / size;
        float pixelMargin = cellSize / 2;
        cellStep = cellSize / 100.0f;
        float marginSize = pixelMargin / 100.0f;
        cellPixels = (int) cellStep;
        this.marginSize = marginSize;
        halfMargin = marginSize;
        marginPixels = (int) marginSize;

        zoom = distance / (cellStep * 5.0f);
        // On a 9 board these are minIndex 2, maxIndex 7 and maxCoordinate 4, so the first column
        // of the five-cell zoom window ranges from 0 to 4.
        minIndex = 2;
        maxIndex = size - 2;
        maxCoordinate = size - 5;
        zoomedCellStep = cellStep * zoom;
        float scaledMargin = marginSize * zoom;
        smallStonePixels = (int) zoomedCellStep;
        this.scaledMargin = scaledMargin;
        smallLineOffset = (int) scaledMargin;
        // cellSize and panX/panY are reset to the unzoomed values here because convertPoints below
        // uses them through toScreen.
        this.cellSize = cellStep;
        panX = baseOffsetX;
        panY = baseOffsetY;

        Resources res = activity.resources;

        int a = 0, i;
        float coor1, coor2;
        Path path = new Path();
        coor2 = pixelSize - pixelMargin;
        for (i = 0; i < size; ++i) {
            // Each line runs from margin to margin at i * cellSize + pixelMargin; for distance 900
            // and size 9 that lands at 50, 150, ... 850 px after resizing.
            coor1 = i * cellSize + pixelMargin;
            // horizontal
            path.moveTo(pixelMargin, coor1);
            path.lineTo(coor2, coor1);
            // vertical
            path.moveTo(coor1, pixelMargin);
            path.lineTo(coor1, coor2);
        }
        PathShape pathShape = new PathShape(path, pixelSize, pixelSize);
        // resize maps the pixelSize path space onto distance pixels, a factor of 1/100.
        pathShape.resize(distance, distance);
        gridShape = pathShape;

        // starStones
        path = new Path();
        List points = starPoints;
        points.clear();
        // Star points arrive in board coordinates and are stored as unzoomed screen pixels.
        points.addAll(convertPoints(Gtp.starPoints()));

        // The radius is 3600 / size path units, which is 36 / size px, so 4 px on a 9 board.
        float stSize = 3600f / size;
        float stMargin = pixelMargin + 50;
        for (Iterator iter = points.iterator(); iter.hasNext();) {
            Point p = (Point) iter.next();
            // Subtracting 100 * baseOffset removes the centring offset that toScreen added,
            // because drawPosition draws this shape on an already translated canvas; stMargin adds
            // the half-cell margin plus half a pixel.
            path.addCircle(p.x * 100 + stMargin - 100 * baseOffsetX, p.y * 100 + stMargin - 100
                * baseOffsetY, stSize, Path.Direction.CW);
        }
        pathShape = new PathShape(path, pixelSize, pixelSize);
        pathShape.resize(distance, distance);
        starPointShape = pathShape;

        topLabelPositions = new float[size * 2];
        bottomLabelPositions = new float[size * 2];

        // (x, y) pairs along the top edge and along the bottom edge
        for (i = 0; i < size; ++i, a += 2) {
            // With marginSize 50 and cellStep 100, column i sits at x = 75 + 100 i; top baselines
            // are at marginSize - 3 and bottom baselines at distance - 3.
            topLabelPositions[a] = bottomLabelPositions[a] = marginSize + marginSize / 2
                + i * cellStep;
            topLabelPositions[a + 1] = marginSize - 3;
            bottomLabelPositions[a + 1] = distance - 3;
        }

        // stonePaint inherits SRC from boardPaint, so each sprite bitmap holds exactly the pixels
        // drawn into it.
        Paint stonePaint = new Paint(boardPaint);
        stonePaint.setStyle(Paint.Style.FILL);
        stonePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // mid is the sprite centre in path units and ph is a rim of one thirtieth of the side, so
        // stones have radius mid - ph.
        float mid = pixelSize / 2, ph = pixelSize / 30;
        float rx, rv;
        int color;

        Path circle = new Path();
        circle.addCircle(mid, mid, mid - ph, Path.Direction.CW);
        Bitmap b;

        // black stone
        Canvas canvas = new Canvas(b = Bitmap.createBitmap(cellPixels, cellPixels, bitmapConfig));
        blackStone = b;
        pathShape = new PathShape(circle, pixelSize, pixelSize);
        pathShape.resize(cellStep, cellStep);
        // Radial highlight centred up and to the left at two thirds of mid with radius mid / 3,
        // fading from black_grad0 into blackColor.
        rv = mid - mid / 3;
        rx = mid / 3;
        stonePaint.setShader(new RadialGradient(rv, rv, rx, res.getColor(R.color.black_grad0),
            color = blackColor, Shader.TileMode.CLAMP));
        pathShape.draw(canvas, stonePaint);
        // The copy keeps the black gradient for the small black stone after stonePaint's shader is
        // replaced.
        Paint smallBlackPaint = new Paint(stonePaint);

        // white stone
        color = whiteColor;
        // rx = mid + mid / sqrt(2) is the point on the down-right diagonal at distance mid from
        // the centre, so the white gradient runs from the highlight to the far edge.
        rx = mid + (float) Math.sqrt((mid * mid) / 2);
        stonePaint.setShader(new LinearGradient(rv, rv, rx, rx, color,
            res.getColor(R.color.white_grad1), Shader.TileMode.CLAMP));
        canvas.setBitmap(b = Bitmap.createBitmap(cellPixels, cellPixels, bitmapConfig));
        whiteStone = b;
        pathShape.draw(canvas, stonePaint);

        // black stone small
        canvas.setBitmap(b = Bitmap.createBitmap(smallStonePixels, smallStonePixels, bitmapConfig));
        blackStoneSmall = b;
        // The same circle is resized to zoomedCellStep for the small-stone bitmaps.
        pathShape.resize(zoomedCellStep, zoomedCellStep);
        pathShape.draw(canvas, smallBlackPaint);

        // white stone small
        canvas.setBitmap(b = Bitmap.createBitmap(smallStonePixels, smallStonePixels, bitmapConfig));
        whiteStoneSmall = b;
        pathShape.draw(canvas, stonePaint);

        // white marker
        canvas.setBitmap(b = Bitmap.createBitmap(cellPixels, cellPixels, bitmapConfig));
        whiteMarker = b;
        circle.rewind();
        // Marker ring at 70% of the stone radius, stroked mid / 9 wide, with no gradient.
        circle.addCircle(mid, mid, (mid - ph) * 0.7f, Path.Direction.CW);
        pathShape = new PathShape(circle, pixelSize, pixelSize);
        pathShape.resize(cellStep, cellStep);
        stonePaint.setStyle(Paint.Style.STROKE);
        stonePaint.setStrokeWidth(mid / 9);
        stonePaint.setShader(null);
        // Copied before setColor below, so both white markers keep stonePaint's earlier color,
        // while both black markers are drawn in whiteColor.
        Paint whiteMarkerPaint = new Paint(stonePaint);
        pathShape.draw(canvas, stonePaint);

        // black marker
        canvas.setBitmap(b = Bitmap.createBitmap(cellPixels, cellPixels, bitmapConfig));
        blackMarker = b;
        // color was last assigned whiteColor in the white-stone step, and that colour also carries
        // into the white cross below.
        stonePaint.setColor(color);
        pathShape.draw(canvas, stonePaint);

        // black marker small
        canvas.setBitmap(b = Bitmap.createBitmap(smallStonePixels, smallStonePixels, bitmapConfig));
        blackMarkerSmall = b;
        pathShape.resize(zoomedCellStep, zoomedCellStep);
        pathShape.draw(canvas, stonePaint);

        // white marker small
        canvas.setBitmap(b = Bitmap.createBitmap(smallStonePixels, smallStonePixels, bitmapConfig));
        whiteMarkerSmall = b;
        pathShape.draw(canvas, whiteMarkerPaint);

        // cross white
        canvas.setBitmap(b = Bitmap.createBitmap(cellPixels, cellPixels, bitmapConfig));
        whiteCrossMarker = b;
        circle.rewind();
        // Cross strokes run corner to corner, inset by one seventh of the side, with round caps
        // and width pixelSize / 15.
        float offset = pixelSize / 7.0f;
        coor2 = pixelSize - offset;

        circle.moveTo(offset, offset);
        circle.lineTo(coor2, coor2);
        circle.moveTo(offset, coor2);
        circle.lineTo(coor2, offset);
        pathShape = new PathShape(circle, pixelSize, pixelSize);
        pathShape.resize(cellStep, cellStep);
        stonePaint.setStrokeWidth(pixelSize / 15.0f);
        stonePaint.setStrokeCap(Paint.Cap.ROUND);
        pathShape.draw(canvas, stonePaint);

        // cross black
        canvas.setBitmap(b = Bitmap.createBitmap(cellPixels, cellPixels, bitmapConfig));
        blackCrossMarker = b;
        // The black cross reuses the same path with half the stroke width, pixelSize / 30.
        stonePaint.setColor(blackColor);
        stonePaint.setStrokeWidth(pixelSize / 30.0f);
        pathShape.draw(canvas, stonePaint);
    }

    final void scroll(int direction, int offset) {
        controller.scroll(direction, offset);
    }

    /**
     * Replaces the marked set; a null list just leaves it empty.
     */
    final void setMarks(List points) {
        Set s = markedPoints;
        s.clear();
        if (points != null) {
            s.addAll(points);
        }
    }

    /**
     * Draws translucent ghost stones into boardBitmap only, converting the given points in place;
     * the surface shows them only after a later copy from the bitmap.
     */
    final void paintStones(List blackMoves, List whiteMoves) {
        Canvas canvas = new Canvas(boardBitmap);
        drawStones(canvas, blackMoves, true, false, false, true);
        drawStones(canvas, whiteMoves, false, false, false, true);
    }

    /**
     * Rebuilds boardBitmap for a position and posts it whole. Only the first moves.size() -
     * branchLength entries of moves are used for the last-move marker and numbers.
     */
    final void drawPosition(List blackStones, List whiteStones, List moves, int branchLength,
        boolean blackToMove) {
        Bitmap bitmap = boardBitmap;
        int boardWidth = this.boardWidth, boardHeight = this.boardHeight, boardSize = this.boardSize;
        float cellStep = this.cellStep, marginSize = this.marginSize;
        Resources res = activity.resources;

        Paint bgPaint = new Paint(boardPaint);
        bgPaint.setColor(res.getColor(R.color.board_background));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, boardWidth, boardHeight, bgPaint);
        // The mirrored shadow tile is layered over the flat colour at alpha 190.
        canvas.drawRect(0, 0, boardWidth, boardHeight, shadowPaint);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(0.0f);
        bgPaint.setColor(res.getColor(R.color.board_line));
        canvas.drawLine(0, 0, boardWidth, 0, bgPaint);

        float panX, panY, cellSize;
        int stonePixels, lineOffset;
        float invertedZoom = 1.0f / zoom;
        float baseMargin;
        boolean z = zoomed;
        if (z) {
            // The canvas is scaled first, so the translate below works in unscaled pixels.
            canvas.scale(zoom, zoom);

            int minIndex = this.minIndex, maxIndex = this.maxIndex, maxCoordinate = this.maxCoordinate;
            Point p = cursor;
            int x = p.x, y = p.y;
            // The pan keeps the cursor two cells from the window's edge, clamped at both board
            // edges. On a 9 board with cellStep 100, x 5 gives panX -300, x 8 gives -400 and x 1
            // gives 0.
            if (x < minIndex) {
                panX = 0;
            } else if (x >= maxIndex) {
                panX = -(cellStep * maxCoordinate);
            } else {
                panX = -(cellStep * (x - minIndex));
            }
            if (y < minIndex) {
                panY = 0;
            } else if (y >= maxIndex) {
                panY = -(cellStep * maxCoordinate);
            } else {
                panY = -(cellStep * (y - minIndex));
            }

            // The stored pan is in zoomed screen pixels for toScreen: -300 becomes -540 with zoom
            // 1.8.
            this.panX = (int) (panX * zoom);
            this.panY = (int) (panY * zoom);
            cellSize = this.cellSize = zoomedCellStep;
            stonePixels = smallStonePixels;
            lineOffset = smallLineOffset;
            baseMargin = scaledMargin;

        } else {
            panX = this.panX = baseOffsetX;
            panY = this.panY = baseOffsetY;
            cellSize = this.cellSize = cellStep;
            lineOffset = marginPixels;
            stonePixels = cellPixels;
            baseMargin = halfMargin;
        }
        canvas.translate(panX, panY);

        // These fields must match the level just drawn, because stoneRect, lineRect and the labels
        // below use them.
        this.stonePixels = stonePixels;
        this.lineOffset = lineOffset;
        controller.setCellSize(cellSize);

        // bgPaint is a hairline stroke (width 0) for the grid and then becomes an anti-aliased
        // fill for the star points.
        gridShape.draw(canvas, bgPaint);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        starPointShape.draw(canvas, bgPaint);

        bgPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setTextSize(marginSize - 2);

        float smSize = marginSize / 2;

        float firstLabelY = marginSize + smSize;
        float rightLabelX = (boardWidth > boardHeight ? boardHeight : boardWidth) - smSize;

        // Row numbers count down from boardSize at the top; the right-hand column skips the last
        // row.
        for (int i = 0; i < boardSize; ++i) {
            float coor = i * cellStep + firstLabelY;
            String coorTxt = String.valueOf(boardSize - i);
            canvas.drawText(coorTxt, smSize, coor, bgPaint);
            if (i < boardSize - 1) {
                canvas.drawText(coorTxt, rightLabelX, coor, bgPaint);
            }
        }

        // Column labels come from Gtp.columnLabels at positions precomputed in setBoardSize; the
        // top row draws boardSize - 1 of them.
        canvas.drawPosText(Gtp.columnLabels, 0, boardSize - 1, topLabelPositions, bgPaint);
        canvas.drawPosText(Gtp.columnLabels, 0, boardSize, bottomLabelPositions, bgPaint);

        // Undoing the pan, then the zoom, lets the stones below be placed through toScreen rather
        // than the canvas transform.
        canvas.translate(-panX, -panY);
        if (z) {
            canvas.scale(invertedZoom, invertedZoom);
        }

        // The Points in these lists are converted to screen pixels in place.
        drawStones(canvas, blackStones, true, false, false, false);
        drawStones(canvas, whiteStones, false, false, false, false);

        if (moves != null) {
            // ml is the number of moves taken into account; the last of them gets a marker and the
            // two before it get numbers.
            int ml = moves.size() - branchLength;
            if (ml > 0) {
                Point ip = (Point) moves.get(ml - 1);
                // A copy, so the marker's in-place conversion leaves the moves list untouched.
                Point lp = ip == null ? null : new Point(ip);

                if (lp != null) {
                    drawStone(canvas, lp, blackToMove, true, false, false, false);
                }
                labelPaint.setTextSize(baseMargin / 3f + baseMargin);
                Paint.FontMetrics fm = labelPaint.getFontMetrics();
                // offset is (ascent + descent) / 2 from the label font and is added to each
                // label's baseline below.
                int offset = (int) ((fm.ascent + fm.descent) / 2);
                int bc = blackColor, wc = whiteColor;
                boolean black = !blackToMove;
                // black flips before every lookup, even for null entries, so colours keep
                // alternating across skipped ones. With ml 10, moves[8] is labelled 9 and moves[7]
                // is labelled 8; numbers wrap at 100, and ml 1 draws no labels.
                for (int i = 1; i <= 2; ++i) {
                    if (i >= ml) {
                        break;
                    }
                    black = !black;
                    lp = (Point) moves.get(ml - (i + 1));
                    if (lp == null) {
                        continue;
                    }
                    lp = new Point(lp);
                    toScreen(lp);
                    // Labels start lineOffset right of the point's top-left corner, with their
                    // baseline at stonePixels plus the font offset below it.
                    lp.offset(lineOffset,
                        stonePixels + offset);
                    labelPaint.setColor(black ? bc : wc);
                    canvas.drawText(String.valueOf((ml - i) % 100), lp.x, lp.y, labelPaint);
                }
            }
        }
        // Posts the finished bitmap to the whole surface.
        drawBoard2Surface();
    }

    /**
     * Draws cross sprites for both colours into boardBitmap with the normal overlay paint; with
     * absoluteCoords false, the points are converted in place.
     */
    final void drawShadedStones(List blackStones, List whiteStones, boolean absoluteCoords) {
        Canvas canvas = new Canvas(boardBitmap);
        drawStones(canvas, blackStones, true, true, absoluteCoords,
            false);
        drawStones(canvas, whiteStones, false, true, absoluteCoords,
            false);
    }

    final void setLocked(boolean locked) {
        controller.locked = locked;
    }

    /**
     * stoneRect converts p to screen pixels first, which refreshLine needs. The method redraws
     * both grid lines through p on the surface, restores the stone square from boardBitmap, and
     * draws the stone of the side to move, adding the marker for a real stone or using ghostPaint
     * for a ghost. boardBitmap itself is not changed.
     */
    final boolean placeStone(Point p, boolean ghost) {
        int containerWidth = this.boardWidth, containerHeight = this.boardHeight;
        Rect tr = stoneRect(p);
        SurfaceHolder h = this.holder;

        refreshLine(h, p, true, containerWidth, containerHeight);
        refreshLine(h, p, false, containerWidth, containerHeight);

        boolean black = activity.gameInfo().blackToMove;
        Canvas c = h.lockCanvas(tr);
        if (c != null) {
            c.drawBitmap(boardBitmap, tr, tr, boardPaint);
            drawStone(c, p, black, false, false, true, ghost);
            if (!ghost) {
                drawStone(c, p, black, true, false, true, ghost);
            }
            h.unlockCanvasAndPost(c);
        }
        return black;
    }

    final void resetZoom() {
        // Only clears the flag; the geometry follows at the next drawPosition.
        zoomed = false;
    }

    public void drawBoard2Surface() {
        SurfaceHolder h = holder;
        // Locks the whole surface and copies boardBitmap at the origin with SRC; when the lock
        // returns null, nothing is drawn.
        Canvas canvas = h.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(boardBitmap, 0, 0, boardPaint);
            h.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    protected void onMeasure(int w, int h) {
        int measuredWidth = resolveSize(getSuggestedMinimumWidth(), w);
        // Height is the width plus 5%, so 400 px wide gives 420 px tall.
        setMeasuredDimension(measuredWidth, (int) (measuredWidth
            + (measuredWidth / 100.0f) * 5.0f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector and the method always returns true, so the view keeps
        // receiving the whole gesture; ACTION_UP also notifies the controller.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controller.onTouchUp();
        }
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        boolean landscape = width > height;
        // containerWidth is the shorter side, which is the board's edge length.
        int containerWidth = landscape ? height : width;
        MainActivity act = activity;
        View main = act.mainView;
        int mainWidth = main.getWidth(), mainHeight = main.getHeight();

        // The background resource is scaled to fill mainView's current size and then set as its
        // background.
        Bitmap bitmap = Bitmap.createBitmap(mainWidth, mainHeight, bitmapConfig);
        Resources res = act.resources;
        Drawable dr = res.getDrawable(R.drawable.background);
        int bgWidth = dr.getIntrinsicWidth(), bgHeight = dr.getIntrinsicHeight();
        dr.setBounds(0, 0, bgWidth, bgHeight);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) mainWidth / bgWidth, (float) mainHeight / bgHeight);
        dr.draw(canvas);
        try {
            background = MainActivity.createBitmapDrawable(res, bitmap);
        } catch (Exception e) {
        }
        act.mainView.setBackgroundDrawable(background);

        Bitmap b = boardBitmap;
        // On the first surface, the bitmap takes the surface size and baseOffset centres the
        // square board along the longer axis, so 1280 x 720 gives baseOffsetX 280; the activity is
        // then told the board is ready.
        if (b == null) {
            b = Bitmap.createBitmap(boardWidth = width, boardHeight = height, bitmapConfig);
            boardBitmap = b;
            if (landscape) {
                baseOffsetX = (width - height) / 2;
                baseOffsetY = 0;
            } else {
                baseOffsetX = 0;
                baseOffsetY = (height - width) / 2;
            }
            act.onBoardReady();
        } else {
            // On later changes, if the stored boardWidth equals the new shorter side, the existing
            // bitmap is simply reposted; otherwise the activity redraws the board.
            if (boardWidth == containerWidth) {
                drawBoard2Surface();
            } else {
                act.refreshBoard(true);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
