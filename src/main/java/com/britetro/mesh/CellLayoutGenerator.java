/*
 * Tiles a 52 by 52 grid of 1000-unit cells with raised blocks of 2x2, 1x2, 2x1 or 1x1 cells, and
 * turns each block into ten triangles in the shared triangle list. generate calls placeRectangle
 * in a loop: first with colour-map colours until the filled fraction reaches coloredPercentage,
 * then with Palette.current until every cell is filled. placeRectangle draws a random cell from
 * emptyCells and tries shapes in the order 2x2, horizontal, vertical, single. It takes the first
 * shape that is in bounds and unfilled, marks it in filled and passes its grid-space bounds to
 * addBlockTriangles. The constructor clears the shared list, so each instance starts from an empty
 * list.
 */
package com.britetro.mesh;

import java.util.HashSet;
import java.util.Random;

public class CellLayoutGenerator
{
    /**
     * World units per grid cell; boundsOf multiplies cell indices by it, and addBlockTriangles
     * uses it for the 26000 centring offset.
     */
    private static int cellSize = 1000;
    /**
     * Both this field and PatternBuilder.shapes take their list from SharedTriangles.triangles,
     * and generate returns this list itself, so later clear or add calls on it change a result
     * already returned.
     */
    private static ObjectList<Triangle> triangles = SharedTriangles.triangles;
    
    /**
     * Occupancy indexed [x][y]. fillRatio and allEmpty read only this array, so it, not
     * emptyCells, decides whether a cell is free.
     */
    private boolean[][] filled = new boolean[52][52];
    /**
     * Pick pool that starts with all 2704 cells. A cell leaves it only when it was the drawn cell
     * of a placed block, so it can still hold cells that were filled as partners of another block.
     */
    private HashSet<com.badlogic.gdx.math.GridPoint2> emptyCells;
    /**
     * Rebuilt from emptyCells on every placeRectangle call so that a random index can select a
     * cell.
     */
    private ObjectList<com.badlogic.gdx.math.GridPoint2> freeCells;
    private Random random;

    /**
     * emptyCells must be populated before any generate call, because placeRectangle draws from it
     * and Random.nextInt throws IllegalArgumentException on a size of zero.
     */
    public CellLayoutGenerator()
    {
        random = new Random();
        freeCells = new ObjectList<com.badlogic.gdx.math.GridPoint2>(10000);
        emptyCells = new HashSet<com.badlogic.gdx.math.GridPoint2>();
        fillEmptyCells();
        // Empties the shared list, which also empties any list an earlier generate call returned,
        // since that is the same object.
        triangles.clear();
        System.out.println("aaa generated empty cells");
    }

    /**
     * Adds one GridPoint2 per cell, 52 times 52 = 2704. GridPoint2 compares by x and y, so remove
     * matches any equal point.
     */
    private void fillEmptyCells() 
    {
        for (int x = 0; x < filled.length; x++) {
            for (int y = 0; y < filled[0].length; y++) {
                com.badlogic.gdx.math.GridPoint2 cell = new com.badlogic.gdx.math.GridPoint2(x, y);
                emptyCells.add(cell);
            }
        }
    }

    /**
     * Emits ten triangles for a block spanning minX..maxX and minY..maxY in grid space: eight for
     * the four walls between z 1200 and z 1000, and two for the face at z 1000.
     */
    private void addBlockTriangles(float minX, float maxX, float minY, float maxY,
        ColorMap colorMap, boolean colored, int cgx, int cgy, float tileGap)
    {
        // Integer arithmetic gives 52 / 2 * 1000 = 26000, which moves grid space 0..52000 to world
        // -26000..26000, centred on the origin.
        float offsetFactor = 52 / 2 * cellSize;
        // tileGap is an absolute inset on each side. Base corners sit at z 1200 and the
        // t-suffixed top corners at z 1000. Example: cell (3, 5) with gap 50 spans x -22950 to
        // -22050.
        com.badlogic.gdx.math.Vector3 tl = new com.badlogic.gdx.math.Vector3(minX - offsetFactor + tileGap, minY - offsetFactor + tileGap, 1200);
        com.badlogic.gdx.math.Vector3 tr = new com.badlogic.gdx.math.Vector3(maxX - offsetFactor - tileGap, minY - offsetFactor + tileGap, 1200);
        com.badlogic.gdx.math.Vector3 bl = new com.badlogic.gdx.math.Vector3(minX - offsetFactor + tileGap, maxY - offsetFactor - tileGap, 1200);
        com.badlogic.gdx.math.Vector3 br = new com.badlogic.gdx.math.Vector3(maxX - offsetFactor - tileGap, maxY - offsetFactor - tileGap, 1200);
        com.badlogic.gdx.math.Vector3 tlt = new com.badlogic.gdx.math.Vector3(minX - offsetFactor + tileGap, minY - offsetFactor + tileGap, 1000);
        com.badlogic.gdx.math.Vector3 trt = new com.badlogic.gdx.math.Vector3(maxX - offsetFactor - tileGap, minY - offsetFactor + tileGap, 1000);
        com.badlogic.gdx.math.Vector3 blt = new com.badlogic.gdx.math.Vector3(minX - offsetFactor + tileGap, maxY - offsetFactor - tileGap, 1000);
        com.badlogic.gdx.math.Vector3 brt = new com.badlogic.gdx.math.Vector3(maxX - offsetFactor - tileGap, maxY - offsetFactor - tileGap, 1000);
     
        float[] rgb = null;
        // When colored is true the colour is read from the map at cgx, cgy; when it is false,
        // Palette.current is used.
        if (colored) {
            rgb = colorMap.sample(cgx, cgy);
        } else {
            rgb = Palette.current;
        }
        com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(rgb[0], rgb[1], rgb[2], 1f);
        // Both points sit over the block centre in x and y. highPeak lies 100 units past the top
        // face toward the base, and every normal here is measured from it, so wall normals tilt
        // outward and toward the base side.
        com.badlogic.gdx.math.Vector3 peak = new com.badlogic.gdx.math.Vector3((maxX + minX - 2 * offsetFactor) / 2, (maxY + minY - 2 * offsetFactor) / 2, 1000);
        com.badlogic.gdx.math.Vector3 highPeak = new com.badlogic.gdx.math.Vector3((maxX + minX - 2 * offsetFactor) / 2, (maxY + minY - 2 * offsetFactor) / 2, 1100);

        // side walls: normals point away from the raised block centre
        Triangle tri = new Triangle(
                tl.cpy(),
                tr.cpy(),
                tlt.cpy(),
                color,
                tl.cpy().sub(highPeak).nor()
            );
        // Each wall uses two triangles that share a diagonal, here tr to tlt. Each triangle's
        // normal comes from its first base corner, so the two halves of one wall differ. For a
        // 1000-unit cell with no gap, tl minus highPeak is (-500, -500, 100), which normalises to
        // about (-0.70, -0.70, 0.14).
        triangles.add(tri);
        tri = new Triangle(
            tr.cpy(),
            trt.cpy(),
            tlt.cpy(),
            color,
            tr.cpy().sub(highPeak).nor()
        );
        triangles.add(tri);
        // The walls follow the rim in this order: the minY side, then the maxX side, the maxY side
        // and the minX side.
        tri = new Triangle(
                tr.cpy(),
                br.cpy(),
                trt.cpy(),
                color,
                tr.cpy().sub(highPeak).nor()
            );
            triangles.add(tri);
            tri = new Triangle(
                br.cpy(),
                brt.cpy(),
                trt.cpy(),
                color,
                br.cpy().sub(highPeak).nor()
            );
            triangles.add(tri);
            tri = new Triangle(
                    br.cpy(),
                    bl.cpy(),
                    brt.cpy(),
                    color,
                    br.cpy().sub(highPeak).nor()
                );
                triangles.add(tri);
                tri = new Triangle(
                    bl.cpy(),
                    blt.cpy(),
                    brt.cpy(),
                    color,
                    bl.cpy().sub(highPeak).nor()
                );
                triangles.add(tri);
                tri = new Triangle(
                        bl.cpy(),
                        tl.cpy(),
                        blt.cpy(),
                        color,
                        bl.cpy().sub(highPeak).nor()
                    );
                    triangles.add(tri);
                    tri = new Triangle(
                        tl.cpy(),
                        tlt.cpy(),
                        blt.cpy(),
                        color,
                        tl.cpy().sub(highPeak).nor()
                    );
                    triangles.add(tri);

            // top face
            tri = new Triangle(
                tlt.cpy(),
                trt.cpy(),
                blt.cpy(),
                color,
                peak.cpy().sub(highPeak).nor()
            );
            triangles.add(tri);

            // Both top triangles share one normal: peak minus highPeak is (0, 0, -100), which
            // normalises to (0, 0, -1), pointing away from the base at z 1200.
            tri = new Triangle(
                trt.cpy(),
                brt.cpy(),
                blt.cpy(),
                color,
                peak.cpy().sub(highPeak).nor()
            );
            triangles.add(tri);

    }

    /**
     * Places at most one block per call and returns with nothing placed when the drawn cell is
     * already filled, so callers must loop on the fill ratio rather than count calls.
     */
    private void placeRectangle(ColorMap colorMap, boolean colored, float tileGap)
    {
        System.out.println("aaa generateRectangle 111");
        freeCells = new ObjectList<com.badlogic.gdx.math.GridPoint2>(10000);
        freeCells.addAll(emptyCells);
        // The HashSet copy has no defined order, and the random index alone decides which cell is
        // drawn. An empty pool makes nextInt throw.
        int rndIndex = random.nextInt(freeCells.size());
        com.badlogic.gdx.math.GridPoint2 current = freeCells.get(rndIndex);
        float[] bounds;
        com.badlogic.gdx.math.GridPoint2[] dominoCells;
        // try a 2x2 block first, then a horizontal domino, a vertical domino and finally a single cell
        dominoCells = makeTetromino(current, random.nextBoolean(), random.nextBoolean());
        // inBounds comes first in each test so that allEmpty never indexes filled outside 0..51.
        // Every candidate contains current, so a filled current fails all four.
        if (!inBounds(dominoCells) || !allEmpty(dominoCells)) {
            dominoCells = makeHorizontalDomino(current, random.nextBoolean());
            if (!inBounds(dominoCells) || !allEmpty(dominoCells)) {
                dominoCells = makeVerticalDomino(current, random.nextBoolean());
                if (!inBounds(dominoCells) || !allEmpty(dominoCells)) {
                    dominoCells = new com.badlogic.gdx.math.GridPoint2[1];
                    dominoCells[0] = current;
                    if (!inBounds(dominoCells) || !allEmpty(dominoCells)) {
                        // Reached only when current is already filled, meaning it was a partner
                        // cell of an earlier block that is still in emptyCells.
                        return;
                    } else {
                        for (int i = 0; i < dominoCells.length; i++) {
                            int x = dominoCells[0].x;
                            int y = dominoCells[0].y;
                            filled[x][y] = true;
                            emptyCells.remove(current);
                        }
                        bounds = boundsOf(dominoCells);
                    }
                } else {
                    for (int i = 0; i < dominoCells.length; i++) {
                        filled[dominoCells[i].x][dominoCells[i].y] = true;
                        emptyCells.remove(current);
                    }
                    bounds = boundsOf(dominoCells);
                }
            } else {
                for (int i = 0; i < dominoCells.length; i++) {
                    filled[dominoCells[i].x][dominoCells[i].y] = true;
                    emptyCells.remove(current);
                }
                bounds = boundsOf(dominoCells);
            }
        } else {
            for (int i = 0; i < dominoCells.length; i++) {
                filled[dominoCells[i].x][dominoCells[i].y] = true;
                // Only current leaves emptyCells, and the other cells of the block stay there
                // although they are filled. Repeating the remove on later iterations has no
                // effect.
                emptyCells.remove(current);
            }
            bounds = boundsOf(dominoCells);
        }

        // With y as cgx and x as cgy, sample() reads getGrid()[y + 26][x + 26]. The heightmaps
        // store values[y][x], so that is row y, column x. Both values range -26..25.
        int cgx = current.y - (52/2);
        int cgy = current.x - (52/2);
        // current may be any corner of the block. For example, a 2x2 block with current (10, 10)
        // and both flags false spans cells 9..10, giving bounds 9000..11000 and colour key (-16,
        // -16).
        addBlockTriangles(bounds[0], bounds[1], bounds[2], bounds[3], colorMap, colored, cgx, cgy, tileGap);
    }
    /**
     * Takes the first cell as the low corner and the last as the high one, which relies on the
     * make* methods ordering cells by ascending x and y. Example: a block from (3, 5) to (4, 6)
     * gives {3000, 5000, 5000, 7000}.
     */
    private float[] boundsOf(com.badlogic.gdx.math.GridPoint2[] cells)
    {
        float minX = cells[0].x * cellSize;
        float maxX = cells[cells.length - 1].x * cellSize + cellSize;  
        float minY = cells[0].y * cellSize;
        float maxY = cells[cells.length - 1].y * cellSize + cellSize;
        return new float[]{minX, maxX, minY, maxY};
    }

    /**
     * Pairs the cell with its neighbour at y + 1 (true) or y - 1 (false), with the lower y first.
     */
    private com.badlogic.gdx.math.GridPoint2[] makeVerticalDomino(com.badlogic.gdx.math.GridPoint2 cell, boolean orientation) {
        com.badlogic.gdx.math.GridPoint2[] result = new com.badlogic.gdx.math.GridPoint2[2];
        if (orientation) {
            result[0] = cell.cpy();
            result[1] = new com.badlogic.gdx.math.GridPoint2(cell.x, cell.y + 1);
        } else {
            // At y = 0 this gives y = -1, which inBounds then rejects.
            result[0] = new com.badlogic.gdx.math.GridPoint2(cell.x, cell.y - 1);
            result[1] = cell.cpy();
        } return result;
    }

   /**
    * Builds the 2x2 square with the given cell at the corner chosen by the two flags. The order is
    * low x/low y, high x/low y, low x/high y, high x/high y, so the first and last cells are
    * opposite corners.
    */
   private com.badlogic.gdx.math.GridPoint2[] makeTetromino(com.badlogic.gdx.math.GridPoint2 cell,
        boolean orientationVert, boolean orientationVertCol) {
        com.badlogic.gdx.math.GridPoint2[] result = new com.badlogic.gdx.math.GridPoint2[4];
        if (orientationVert) {
            if (orientationVertCol) {
                result[0] = cell.cpy();
                result[1] = new com.badlogic.gdx.math.GridPoint2(cell.x + 1, cell.y);
                result[2] = new com.badlogic.gdx.math.GridPoint2(cell.x, cell.y + 1);
                result[3] = new com.badlogic.gdx.math.GridPoint2(cell.x + 1, cell.y + 1);
            } else {
                result[0] = new com.badlogic.gdx.math.GridPoint2(cell.x - 1, cell.y);
                result[1] = cell.cpy();
                result[2] = new com.badlogic.gdx.math.GridPoint2(cell.x - 1, cell.y + 1);
                result[3] = new com.badlogic.gdx.math.GridPoint2(cell.x, cell.y + 1);
            }
        } else {
            if (orientationVertCol) {
                result[0] = new com.badlogic.gdx.math.GridPoint2(cell.x, cell.y - 1);
                result[1] = new com.badlogic.gdx.math.GridPoint2(cell.x + 1, cell.y - 1);
                result[2] = cell.cpy();
                result[3] = new com.badlogic.gdx.math.GridPoint2(cell.x + 1, cell.y);
            } else {
                result[0] = new com.badlogic.gdx.math.GridPoint2(cell.x - 1, cell.y - 1);
                result[1] = new com.badlogic.gdx.math.GridPoint2(cell.x, cell.y - 1);
                result[2] = new com.badlogic.gdx.math.GridPoint2(cell.x - 1, cell.y);
                result[3] = cell.cpy();
            }
        }
	return result;
    }
    

    /**
     * Scans all 2704 cells on every call; for example, 1352 filled cells give 0.5.
     */
    private float fillRatio() {
        int totalSize = filled.length * filled[0].length;
        int filledSize = 0;
        for (int i = 0; i < filled.length; i++) {
            for (int k = 0; k < filled[0].length; k++) {
                if (filled[i][k]) {
                    filledSize++;
                }
            }
        }
        return (float) filledSize / totalSize;
    }

    /**
     * Assumes every cell lies inside the grid. An index outside 0..51 throws
     * ArrayIndexOutOfBoundsException, which is why callers run inBounds first.
     */
    private boolean allEmpty(com.badlogic.gdx.math.GridPoint2[] cells)
    {
        for (int i = 0; i < cells.length; i++) { 
            com.badlogic.gdx.math.GridPoint2 current = cells[i];
            if (filled[current.x][current.y]) { 
                return false;
            }
        }
        return true;
    }

    /**
     * Same as makeVerticalDomino but along x, with the lower x first.
     */
    private com.badlogic.gdx.math.GridPoint2[] makeHorizontalDomino(com.badlogic.gdx.math.GridPoint2 cell, boolean orientation)
    {
        com.badlogic.gdx.math.GridPoint2[] result = new com.badlogic.gdx.math.GridPoint2[2];
        if (orientation) {
            result[0] = cell.cpy();
            result[1] = new com.badlogic.gdx.math.GridPoint2(cell.x + 1, cell.y);
        } else { 
            result[0] = new com.badlogic.gdx.math.GridPoint2(cell.x - 1, cell.y);
            result[1] = cell.cpy();
        } return result;
    }

    /**
     * Checks only the first and last cells. That is enough because every make* method puts the
     * smallest x and y first and the largest last.
     */
    private boolean inBounds(com.badlogic.gdx.math.GridPoint2[] cells) {
        return cells[0].x >= 0 && cells[cells.length - 1].x <= filled.length - 1
            && cells[0].y >= 0 && cells[cells.length - 1].y <= filled[0].length - 1;
    }

    /**
     * The first loop stops once the ratio reaches coloredPercentage, capped at 1, so coloured
     * coverage can overshoot by one block: 0.4996 plus a 2x2 block's 4/2704 gives about 0.5011. A
     * coloredPercentage of 0 or less skips that loop, so every block takes Palette.current. The
     * result is the shared list itself, not a copy.
     */
    public ObjectList<Triangle> generate(float coloredPercentage,
        ColorMap colorMap, ShapeBuilder builder, float tileGap)
    {
        float rf = 0;
        while(rf < coloredPercentage && rf < 1) { 
            placeRectangle(colorMap, true, tileGap);
            rf = fillRatio();
        }
        while(rf < 1) { 
            placeRectangle(colorMap, false, tileGap);
            rf = fillRatio();
        }

	return triangles;
	}
    }
