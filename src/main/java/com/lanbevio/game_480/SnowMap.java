/*
 * Loads a level's tileset and background images and its tile and collision grids, draws the grid
 * each frame, and answers collision queries against it. LoadMapImg picks the images for a level
 * and LoadMapData fills the grid and the shared size fields, so both must run before DrawMap or
 * any collision query. The draw calls and MoveMap all place the grid at MapX/MapY, so drawing and
 * collision share the same origin. On level 50 it also draws a descending boss image and animated
 * overlay sprites, swaying on the Count/flag cycle.
 */
package com.lanbevio.game_480;

public class SnowMap {

    /**
     * Tile width and height in pixels and the grid size, all set from the header of the last
     * LoadMapData call, whatever its LoadType.
     */
    int SingleMapWitdh, SingleMapHeight, MapRow, MapColumn;

    int MapX, MapY;

    /**
     * Grids are indexed [row][column]. A tile value of 0 is an empty cell and is never drawn.
     */
    short MapData[][], MapCollData[][];
    short MapData2[][], MapCollData2[][];

    Image MapImg = null;
    Image BgImg = null;

    Image MapImg2 = null;
    Image BgImg2 = null;

    Image[] RaniImg = null;
    Image MonBoss = null;

    /**
     * Sway offset for the overlay sprites, stepped between -2 and 2. flag is true while it counts
     * down.
     */
    int Count = -2;
    boolean flag = false;

    SnowCanvas SC;

    int MapChangY;
    public SnowMap(SnowCanvas SC) {
        this.SC = SC;
    }

    /**
     * Outside level 50, the sheet number is (lv - 1) / 10 + 1, with a suffix chosen by lv. For
     * example lv 5 gives 4 / 10 + 1 = 1 and loads "DataMap/1_2", while lv 23 gives "DataMap/3".
     */
    public void LoadMapImg(int lv) {
        if (lv == 50) {
            RaniImg = new Image[15];
            for (int i = 0; i < RaniImg.length; i++) {
                RaniImg[i] = K_Tools.LoadImg("Rani/" + i);
            }
            MonBoss = K_Tools.LoadImg("FloorBoss/FloorBoss5_3");
            MapImg = K_Tools.LoadImg("DataMap/5_boss");
            BgImg = K_Tools.LoadImg("DataMap/" + lv + "bg");
        } else {
            // Levels below 4 and levels from 10 up load the unsuffixed sheet. Levels 4 to 6 add
            // "_2" and levels 7 to 9 add "_3".
            if (lv < 4) {
                MapImg = K_Tools.LoadImg("DataMap/"
                        + ((lv - 1) / 10 + 1));
            } else if (lv < 7) {
                MapImg = K_Tools.LoadImg("DataMap/"
                        + ((lv - 1) / 10 + 1) + "_2");
            } else if (lv < 10) {
                MapImg = K_Tools.LoadImg("DataMap/"
                        + ((lv - 1) / 10 + 1) + "_3");
            } else {
                MapImg = K_Tools.LoadImg("DataMap/"
                        + ((lv - 1) / 10 + 1));
            }
            BgImg = K_Tools.LoadImg("DataMap/" + lv + "bg");
        }
    }

    /**
     * Any read failure is only printed, and the method returns 0 in every case, so callers cannot
     * detect a failed load.
     */
    public int LoadMapData(int lv, int LoadType) {

        short LMData[][], LMCData[][];
        try {
            // The file layout is four size bytes and one ignored byte, then MapRow*MapColumn tile
            // shorts row by row, then the same number of collision shorts.
            byte[] buf = Graphics.loadBinary("ldpi/DataMap/" + (lv) + ".kad");
            // This one-element array is the read position passed to every FILE read, so the reads
            // must stay in file order.
            int[] Index = new int[1];
            SingleMapWitdh = FILE.readByte(buf, Index);
            SingleMapHeight = FILE.readByte(buf, Index);
            MapRow = FILE.readByte(buf, Index);
            MapColumn = FILE.readByte(buf, Index);
            // This byte is read only to move past it.
            FILE.readByte(buf, Index);

            LMData = new short[MapRow][MapColumn];
            LMCData = new short[MapRow][MapColumn];

            for (int j = 0; j < MapRow; j++)
                for (int i = 0; i < MapColumn; i++) {
                    LMData[j][i] = FILE.readShort(buf, Index);
                }
            for (int j = 0; j < MapRow; j++)
                for (int i = 0; i < MapColumn; i++) {
                    LMCData[j][i] = FILE.readShort(buf, Index);

                }
            // LoadType 0 fills the main grids and 1 fills the second pair. Any other value parses
            // the file but stores only the size fields.
            if (LoadType == 0) {
                if (MapData != null)
                    MapData = null;
                if (MapCollData != null)
                    MapCollData = null;
                MapData = new short[MapRow][MapColumn];
                MapCollData = new short[MapRow][MapColumn];
                System.arraycopy(LMData, 0, MapData, 0, MapRow);
                System.arraycopy(LMCData, 0, MapCollData, 0, MapRow);
            } else if (LoadType == 1) {
                if (MapData2 != null)
                    MapData2 = null;
                if (MapCollData2 != null)
                    MapCollData2 = null;
                MapData2 = new short[MapRow][MapColumn];
                MapCollData2 = new short[MapRow][MapColumn];
                System.arraycopy(LMData, 0, MapData2, 0, MapRow);
                System.arraycopy(LMCData, 0, MapCollData2, 0, MapRow);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The background is drawn 16 pixels below MapY, and then the tiles are drawn over it at
     * MapX/MapY.
     */
    public void DrawMap() {
        if (SnowCanvas.GameLevel == 50) {
            if (SC.GameFrame <= 182) {
                K_Tools.DrawImg(BgImg, MapX, (MapY + 16), 20, 255);

                MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
            } else {
                K_Tools.DrawImg(BgImg, MapX, (MapY + 16), 20, 255);

                MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
                // MonBossY steps down one pixel whenever swFrame is a multiple of 100, stopping at
                // 10. From -72 that takes 82 steps.
                if (K_Tools.swFrame % 100 == 0) {
                    if (MonBossY < 10)
                        MonBossY++;
                }
                K_Tools.DrawImg(MonBoss, 0, MonBossY, 20, 255);
            }
        } else {
            K_Tools.DrawImg(BgImg, MapX, (MapY + 16), 20, 255);

            MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
        }
    }

    public void DrawChangMap() {
        K_Tools.DrawImg(BgImg, MapX, (MapY + 16), 20, 255);
        MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
    }

    /**
     * Starting y of the boss image, which DrawMap lowers toward 10.
     */
    int MonBossY = -72;

    /**
     * Draws one tile per nonzero cell by clipping to the cell and drawing the whole sheet shifted
     * so that only the wanted tile shows.
     */
    public void MapDataToBuff(Graphics g, int x, int y, short DMData[][],
            Image MapImg) {
        for (int j = 0; j < MapRow; j++) {
            for (int i = 0; i < MapColumn; i++) {
                if (DMData[j][i] != 0) {
                    g.setClip((SingleMapWitdh * i) + x, SingleMapHeight * j + y,
                            SingleMapWitdh, SingleMapHeight);
                    // Tile values are 1-based into the sheet, read left to right and then top to
                    // bottom.
                    int DrawNum = DMData[j][i] - 1;
                    // Number of tiles per sheet row. For example, 16-pixel tiles on a 128-pixel
                    // sheet give 8.
                    int dx = MapImg.getWidth() / SingleMapWitdh;
                    // With 8 tiles per row, value 11 gives DrawNum 10, which is sheet column 2 and
                    // row 1. The sheet is then drawn 32 pixels left and 16 pixels up from the
                    // cell.
                    g.drawImage(MapImg, SingleMapWitdh * i + x
                            - ((DrawNum % dx) * SingleMapWitdh), SingleMapHeight
                            * j + y - ((DrawNum / dx) * SingleMapHeight), 20);
                    // The clip is reset after each tile so that later drawing is not confined to
                    // the last cell.
                    g.setClip(0, 0, K_Tools.FullWidth, K_Tools.FullHeight);
                }
            }
        }
    }

    public void SetMapX(int x) {
        MapX = x;
    }

    public void SetMapY(int y) {
        MapY = y;
    }

    public int GetMapX() {
        return MapX;
    }

    public int GetMapY() {
        return MapY;
    }

    public void MoveMap(int x, int y) {
        MapX += x;
        MapY += (y);
    }

    /**
     * w is the column and r is the row. The bounds tests read MapCollData[0], so the grid needs at
     * least one row.
     */
    public int GetMapCollData(int w, int r) {
        if (w < 0)
            return -1; // 横坐标不能为负数
        else if (r < 0)
            return -2; // 纵坐标不能为负数
        else if (w >= MapCollData[0].length)
            return -3;// 横坐标超过边界
        else if (r >= MapCollData.length)
            return -4;// 纵坐标超过边界
        else
            return MapCollData[r][w]; // 获取返回值
    }

    public int GetMapCollDataLsy(int w, int r) {
        if (w < 0)
            return -1; // 横坐标不能为负数
        else if (r < 0)
            return -2; // 纵坐标不能为负数
        else if (w >= MapCollData[0].length)
            return -3;// 横坐标超过边界
        else if (r >= MapCollData.length)
            return -4;// 纵坐标超过边界
        else
            return MapCollData[r][w]; // 获取返回值
    }

    // 判断是否与地图碰撞
    public boolean GetMapCollData(int x, int y, int w, int h, int mode) {
        // These are the four corners of the box. The right and bottom edges at x + w and y + h are
        // included.
        int[] PointX = { x, x + w, x, x + w };
        int[] PointY = { y, y, y + h, y + h };
        for (int i = 0; i < 4; i++) {
            // Corners outside the map area are skipped, so a box entirely off the grid never
            // collides.
            if (PointX[i] >= MapX
                    && PointY[i] >= MapY
                    && PointX[i] < MapX + SingleMapWitdh
                            * MapColumn&& PointY[i] < MapY + SingleMapHeight
                    * MapRow) {
                // Converts the corner into a cell position relative to the map origin.
                int W = (PointX[i] - MapX) / SingleMapWitdh;
                int R = (PointY[i] - MapY) / SingleMapHeight;
                int num = MapCollData[R][W];

                // mode 0 collides on any nonzero cell. mode 1 also ignores cell 4 when the corner
                // is in its right half and cell 5 when it is in its left half. Any other mode never
                // collides.
                switch (mode) {
                case 0:
                case 1: {
                    if (mode == 0 && num != 0)
                        return true;
                    // For example, with MapX 0 and 16-pixel tiles, a corner at x 40 lies in column
                    // 2, whose midpoint is 32 + 8 = 40. Cell 4 still collides at x 40 but is
                    // ignored at x 41.
                    if (num != 0
                            && !(num == 4 && PointX[i] - MapX > (SingleMapWitdh
                                    * W + (SingleMapWitdh / 2))) /*
                                                                     * 玩家如果在边点朝下并且是左点
                                                                     */
                            && !(num == 5 && PointX[i] - MapX < (SingleMapWitdh
                                    * W + (SingleMapWitdh / 2)))/*
                                                                     * 玩家如果在边点朝下并且是右点
                                                                     */) {
                        return true;
                    }
                }
                    break;
                }
            }
        }
        return false;
    }

    int RaniType = 0;
    int HelpTime = 0;

    /**
     * Draws only after LoadMapImg(50) has filled RaniImg. Which images appear depends on
     * DeathTime, GameFrame, and a random layout.
     */
    public void DrawRani_480() {
        if (RaniImg != null) {
            // Every 4th frame Count moves one step, pausing a tick at each end before it reverses.
            // The cycle runs -2, -1, 0, 1, 2, 2, 1, 0, -1, -2, -2, -1, and so on, and it freezes
            // while paused.
            if (SC.GameFrame % 4 == 0) {
                if (Count > -2 && flag) {
                    if (SC.Pause == false)
                        Count--;
                } else if (Count == -2) {
                    flag = false;
                }
                if (Count < 2 && flag == false) {
                    if (SC.Pause == false)
                        Count++;
                } else if (Count == 2) {
                    flag = true;
                }
            }
            // While DeathTime is positive, images 2, 0 and 4 are drawn in place of the normal
            // layout.
            if (SC.DeathTime > 0) {
                K_Tools.DrawImg(RaniImg[2], K_Tools.FullWidth
                        / GlobalClass_480.cs / 4 - 60
                        + Count, -RaniImg[2].getHeight() + 80, 17, 255);
                K_Tools.DrawImg(RaniImg[0], K_Tools.FullWidth
                        / GlobalClass_480.cs / 4 + 60
                        + Count, -RaniImg[0].getHeight() + 80, 17, 255);
                K_Tools.DrawImg(RaniImg[4], K_Tools.FullWidth
                        / GlobalClass_480.cs / 4 + Count, -RaniImg[4]
                        .getHeight() + 80, 17, 255);
            } else {
                // Before frame 257, images 1 and 3 slide down one pixel per frame. Their y equals
                // -height + GameFrame - 177, which reaches the resting -height + 80 exactly at
                // frame 257.
                if (SC.GameFrame < 257) {
                    K_Tools.DrawImg(RaniImg[1], K_Tools.FullWidth
                            / GlobalClass_480.cs / 4 - 62, -RaniImg[1]
                            .getHeight()
                            + SC.GameFrame - 172 - 5, 17, 255);
                    K_Tools.DrawImg(RaniImg[3], K_Tools.FullWidth
                            / GlobalClass_480.cs / 4 + 58, -RaniImg[3]
                            .getHeight()
                            + SC.GameFrame - 172 - 5, 17, 255);
                } else {
                    // Every 70 frames, when not paused, a new layout type and a new countdown
                    // length are drawn at random.
                    if ((SC.GameFrame % 70) == 0) {
                        if (SC.Pause == false) {
                            RaniType = K_Tools.Rand(2);
                            HelpTime = K_Tools.RandExC(5, 20);
                        }
                    }
                    // HelpTime drops on every call, even while paused. Once it goes negative, the
                    // default pair 1 and 3 is shown until the next re-roll.
                    if (--HelpTime < 0) {
                        K_Tools.DrawImg(RaniImg[1], K_Tools.FullWidth
                                / GlobalClass_480.cs / 4
                                - 60
                                + Count, -RaniImg[1].getHeight() + 80, 17, 255);
                        K_Tools.DrawImg(RaniImg[3], K_Tools.FullWidth
                                / GlobalClass_480.cs / 4
                                + 60
                                + Count, -RaniImg[3].getHeight() + 80, 17, 255);

                    } else {
                        switch (RaniType) {
                        case 0:
                            K_Tools.DrawImg(RaniImg[0], K_Tools.FullWidth
                                    / GlobalClass_480.cs / 4 - 60
                                    + Count, -RaniImg[2].getHeight() + 80,
                                    17, 255);
                            K_Tools.DrawImg(RaniImg[5], K_Tools.FullWidth
                                    / GlobalClass_480.cs / 4 - 100
                                    + Count, -RaniImg[4].getHeight() + 70,
                                    17, 255);
                            K_Tools.DrawImg(RaniImg[3], K_Tools.FullWidth
                                    / GlobalClass_480.cs / 4 + 60
                                    + Count, -RaniImg[3].getHeight() + 80,
                                    17, 255);
                            break;
                        case 1:
                            K_Tools.DrawImg(RaniImg[2], K_Tools.FullWidth
                                    / GlobalClass_480.cs / 4 + 60
                                    + Count, -RaniImg[3].getHeight() + 80,
                                    17, 255);
                            K_Tools.DrawImg(RaniImg[5], K_Tools.FullWidth
                                    / GlobalClass_480.cs / 4 + 100
                                    + Count, -RaniImg[5].getHeight() + 70,
                                    17, 255);
                            K_Tools.DrawImg(RaniImg[1], K_Tools.FullWidth
                                    / GlobalClass_480.cs / 4 - 60
                                    + Count, -RaniImg[1].getHeight() + 80,
                                    17, 255);
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        }
    }

}
