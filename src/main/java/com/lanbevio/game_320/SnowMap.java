/*
 * Loads a level's tile sheet and background, reads its tile and collision grids from a binary
 * level file, and draws the tiles one clipped cell at a time at the offset MapX/MapY. LoadMapData
 * sets the cell size and grid dimensions that drawing and collision rely on, so it must run before
 * them; the collision queries also need MapCollData loaded. Collision checks turn pixel points
 * into a row and column of MapCollData. Level 50 takes its own path: extra RaniImg frames and a
 * boss image are loaded, DrawMap lowers the boss image into view, and DrawRani_240 animates the
 * frames.
 */
package com.lanbevio.game_320;

public class SnowMap
{
	SnowCanvas SC;
	
	/**
	 * RaniImg is filled only for level 50; DrawRani_240 does nothing while it is null.
	 */
	Image RaniImg[] = null, // 神秘人
					MonBoss = null;
	Image MapImg = null,
			BgImg = null,
			MapImg2 = null,
			BgImg2 = null;
	int SingleMapWitdh,
		SingleMapHeight;
	int MapX,
		MapY,
		MapRow,
		MapColumn;
	
	short MapData[][];
	short MapData2[][] ;
	short MapCollData[][];
	short MapCollData2[][] ;
	
	int MapChangY;
	
	/**
	 * Count sways between -2 and 2 as a horizontal pixel offset, and flag true means it is
	 * counting down.
	 */
	int Count = -2, // 神秘人动画
		RaniType = 0, //神秘人坐哪种版本
		HelpTime = 0; //是否帮忙时间
	boolean flag = false; //降或升
	/**
	 * Starts at -72 pixels and is raised to 10 one pixel at a time in DrawMap.
	 */
	int MonBossY = -9 * 8;
	
	public SnowMap(SnowCanvas SC)
	{
		this.SC = SC;
	}
	
	public void LoadMapImg(int GameLevel)
	{
		if(GameLevel == 50)
		{
			RaniImg = new Image[15];
			for (int i = 0; i < RaniImg.length; i++)
			{
				RaniImg[i] = K_Tools.LoadImg("Rani/" + i);
			}
			MonBoss = K_Tools.LoadImg("FloorBoss/FloorBoss5_3");
			MapImg = K_Tools.LoadImg("DataMap/5_boss");
			BgImg = K_Tools.LoadImg("DataMap/" + GameLevel + "bg");
			return;
		}
		// Picks the sheet from the level's group of ten: level 5 gives (5 - 1) / 10 + 1 = 1, so
		// "DataMap/1_2"; level 12 gives "DataMap/2".
		if (GameLevel < 4)
		{
			MapImg = K_Tools.LoadImg("DataMap/" + ((GameLevel - 1) / 10 + 1));
		}
		else if (GameLevel < 7)
		{
			MapImg = K_Tools.LoadImg("DataMap/" + ((GameLevel - 1) / 10 + 1) + "_2");
		}
		else if (GameLevel < 10)
		{
			MapImg = K_Tools.LoadImg("DataMap/" + ((GameLevel - 1) / 10 + 1) + "_3");
		}
		else
		{
			MapImg = K_Tools.LoadImg("DataMap/" + ((GameLevel - 1) / 10 + 1));
		}
		BgImg = K_Tools.LoadImg("DataMap/" + GameLevel + "bg");
	}
	
	public int LoadMapData(int GameLevel, int LoadType)
	{
		try
		{
			// Layout: five header bytes (cell width, cell height, rows, columns, one skipped),
			// then rows × columns shorts of tile data row by row, then the same count of collision
			// shorts.
			byte[] buf = Graphics.loadBinary("ldpi/DataMap/" + GameLevel + ".kad");
			int[] index = new int[1];
			SingleMapWitdh = FILE.readByte(buf, index);
			SingleMapHeight = FILE.readByte(buf, index);
			MapRow = FILE.readByte(buf, index);
			MapColumn = FILE.readByte(buf, index);
			// skip an unused header byte
			FILE.readByte(buf, index);
			
			short LMData[][] = new short[MapRow][MapColumn];
			short LMCData[][] = new short[MapRow][MapColumn];
			for (int j = 0; j < MapRow; j++)
			{
				for (int i = 0; i < MapColumn; i++)
				{
					LMData[j][i] = FILE.readShort(buf, index);
				}
			}
			for (int j = 0; j < MapRow; j++)
			{
				for (int i = 0; i < MapColumn; i++)
				{
					LMCData[j][i] = FILE.readShort(buf, index);
				}
			}
			// LoadType 0 fills the primary grids, 1 the secondary ones; any other value parses the
			// file but keeps nothing.
			if (LoadType == 0)
			{
				if (MapData != null)
				{
					MapData = null;
				}
				if (MapCollData != null)
				{
					MapCollData = null;
				}
				MapData = new short[MapRow][MapColumn];
				MapCollData = new short[MapRow][MapColumn];
				// arraycopy copies row references, so MapData ends up sharing its rows with
				// LMData.
				System.arraycopy(LMData, 0, MapData, 0, MapRow);
				System.arraycopy(LMCData, 0, MapCollData, 0, MapRow);
			} else if (LoadType == 1)
			{
				if (MapData2 != null)
				{
					MapData2 = null;
				}
				if (MapCollData2 != null)
				{
					MapCollData2 = null;
				}
				MapData2 = new short[MapRow][MapColumn];
				MapCollData2 = new short[MapRow][MapColumn];
				System.arraycopy(LMData, 0, MapData2, 0, MapRow);
				System.arraycopy(LMCData, 0, MapCollData2, 0, MapRow);
			}
		} catch (Exception e)
		{
			// Errors are printed and swallowed; header fields read before the failure keep their
			// new values.
			e.printStackTrace();
		}
		// The result is 0 whether or not loading succeeded.
		return 0;
	}
	
	public void DrawMap()
	{
		// After frame 182 the boss image is drawn too, moving down one pixel whenever swFrame is a
		// multiple of 100, until MonBossY reaches 10.
		if(SnowCanvas.GameLevel == 50)
		{
			if (SC.GameFrame <= 182)
			{
				K_Tools.DrawImg(BgImg, MapX, MapY + 16, 0x14, 255);
				MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
			}
			else
			{
				K_Tools.DrawImg(BgImg, MapX, MapY + 16, 0x14, 255);
				MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
				if(K_Tools.swFrame % 100 == 0 && MonBossY < 10)
				{
					MonBossY++;
				}
				K_Tools.DrawImg(MonBoss, 0, MonBossY, 0x14, 255);
			}
			return;
		}
		boolean isDown = false;
		// On nonzero multiples of ten, isDown is true after frame 222, or from frame 177 on in
		// alternating 4-frame spans: frame 180 gives 45, odd, so true; frame 184 gives 46, so
		// false.
		if (SnowCanvas.GameLevel != 0 && SnowCanvas.GameLevel % 10 == 0)
		{
			if (SC.GameFrame > 222 
				|| SC.GameFrame > 176 && SC.GameFrame / 4 % 2 == 1)
			{
				isDown = true;
			}
		} 
		else if (SC.SManage.isHideTrue)
		{
			isDown = true;
		}
		if(isDown)
		{
			K_Tools.DrawImg(BgImg, MapX, MapY + 16, 0x14, 255);
			MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
		}
		else
		{
			K_Tools.DrawImg(BgImg, MapX, MapY + 16, 0x14, 255);
			MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
		}
	}
	
	public void DrawChangMap()
	{
		// The panel shifts left by changTime plus moveMap.
		K_Tools.DrawImg(SC.UIImg[7], MapX - SC.changTime - SC.moveMap,
					    MapY + 16, 0x14, 255);
	}
	
	/**
	 * Value 0 is an empty cell; value v draws frame v - 1 of a sheet with dx frames per row. With
	 * 16-pixel cells and a 128-pixel sheet, dx is 8, so value 11 is frame 10, column 2, row 1, and
	 * the sheet is drawn 32 pixels left and 16 up of the cell so that only that frame shows
	 * through the clip.
	 */
	public void MapDataToBuff(Graphics g, int x, int y, short DMData[][],
			Image MapImg)
	{
		for (int j = 0; j < MapRow; j++)
		{
			for (int i = 0; i < MapColumn; i++)
			{
				if (DMData[j][i] == 0)
				{
					continue;
				}
				g.setClip(SingleMapWitdh * i + x,
						SingleMapHeight * j + y, SingleMapWitdh,
						SingleMapHeight);
				int DrawNum = DMData[j][i] - 1;
				int dx = MapImg.getWidth() / SingleMapWitdh;
				g.drawImage(MapImg, SingleMapWitdh * i + x - DrawNum % dx
						* SingleMapWitdh, SingleMapHeight * j + y - DrawNum
						/ dx * SingleMapHeight, 0x14);
				// The clip is reset after each cell so later drawing is not limited to that cell.
				g.setClip(0, 0, K_Tools.GameWidth, K_Tools.FullHeight);
			}
		}
	}
	
	/** 设置地图X坐标 */
	public void SetMapX(int x)
	{
		MapX = x;
	}
	
	/** 设置地图Y坐标 */
	public void SetMapY(int y)
	{
		MapY = y;
	}
	
	/** 获取地图X坐标 */
	public int GetMapX()
	{
		return MapX;
	}
	
	/** 获取地图Y坐标 */
	public int GetMapY()
	{
		return MapY;
	}
	
	/** 移动地图 */
	public void MoveMap(int x, int y)
	{
		MapX += x;
		MapY += y;
	}
	
	/** 获取地图数据 */
	public int GetMapCollData(int w, int r)
	{
		// Out-of-range results name the failed bound in check order: -1 column below 0, -2 row
		// below 0, -3 column past the width, -4 row past the height.
		if(w < 0) return -1;
		if(r < 0) return -2;
		if(w >= MapCollData[0].length) return -3;
		if(r >= MapCollData.length) return -4;
		return MapCollData[r][w];
	}
	/**
	 * Same checks and result as GetMapCollData(int, int).
	 */
	public int GetMapCollDataLsy(int w, int r)
	{
		if(w < 0) return -1;
		if(r < 0) return -2;
		if(w >= MapCollData[0].length) return -3;
		if(r >= MapCollData.length) return -4;
		return MapCollData[r][w];
	}

	/** 数据碰撞 */
	public boolean GetMapCollData(int xPos1, int yPos1, int width, int height,
			int mode)
	{
		// Corners sit at x + width and y + height, inclusive of the far edge; corners outside the
		// map area are skipped.
		int[] pointX = { xPos1, xPos1 + width, xPos1, xPos1 + width };
		int[] pointY = { yPos1, yPos1, yPos1 + height, yPos1 + height };
		int coll = 0;// 数组0/1(有无碰撞)
		for (int i = 0; i < 4; i++)
		{
			if (pointX[i] >= MapX && pointY[i] >= MapY
					&& pointX[i] < MapX + SingleMapWitdh * MapColumn
					&& pointY[i] < MapY + SingleMapHeight * MapRow)
			{
				int w = (pointX[i] - MapX) / SingleMapWitdh;// 列
				int r = (pointY[i] - MapY) / SingleMapHeight;// 行
				coll = MapCollData[r][w];
				// Any mode other than 0 or 1 never reports a hit.
				switch(mode)
				{
				case 0:// 通过
					if(coll != 0)
					{
						return true;
					}
					break;
				case 1:// 跳跃
					if(coll != 0)
					{
						// Type 4 blocks only at or left of the cell's midpoint, type 5 only at or
						// right: with 16-pixel cells, local x 37 is in column 2, midpoint 40, so
						// type 4 hits and type 5 does not.
						if((coll != 4
								|| pointX[i] - MapX <= SingleMapWitdh * w
										+ SingleMapWitdh / 2)
						&& (coll != 5
								|| pointX[i] - MapX >= SingleMapWitdh * w
										+ SingleMapWitdh / 2)
						)
						{
							return true;
						}
					}
					break;
				}
			}
		}
		return false;
	}
	
	public void DrawRani_240()
	{
		if (RaniImg != null)
		{
			// Count moves one step every fourth frame, turning at -2 and 2.
			if(SC.GameFrame % 4 == 0)
			{
				if(Count > -2 && flag)
				{
					Count--;
				}
				else if(Count == -2)
				{
					flag = false;
				}
				if(Count < 2 && !flag)
				{
					Count++;
				}
				else if(Count == 2)
				{
					flag = true;
				}
			}
			if (SC.DeathTime > 0)
			{
				K_Tools.DrawImg(RaniImg[2], K_Tools.FullWidth / GlobalClass_320.cs / 2 - 60 + Count,
						- RaniImg[2].getHeight() + 85,
						0x11, 0xff);
				K_Tools.DrawImg(RaniImg[0], K_Tools.FullWidth / GlobalClass_320.cs / 2 + 60 + Count,
						- RaniImg[0].getHeight() + 85,
						0x11, 0xff);
				K_Tools.DrawImg(RaniImg[4], K_Tools.FullWidth / GlobalClass_320.cs / 2 + Count,
						- RaniImg[4].getHeight() + 85,
						0x11, 0xff);
			}
			else if (SC.GameFrame < 257)
			{
				K_Tools.DrawImg(RaniImg[1], K_Tools.FullWidth / GlobalClass_320.cs / 2 - 62,
						- RaniImg[1].getHeight() + (SC.GameFrame - 172),
						0x11, 0xff);
				K_Tools.DrawImg(RaniImg[3], K_Tools.FullWidth / GlobalClass_320.cs / 2 + 58,
						- RaniImg[3].getHeight() + (SC.GameFrame - 172),
						0x11, 0xff);
			}
			else
			{
				// Every 70th frame picks a new layout type and how many calls it lasts.
				if(SC.GameFrame % 70 == 0)
				{
					RaniType = K_Tools.Rand(2);
					HelpTime = K_Tools.RandExC(5, 20);
				}
				// HelpTime keeps dropping below 0 until the next re-roll; while it is 0 or above,
				// the chosen layout is drawn, otherwise the default pair.
				if(--HelpTime >= 0)
				{
					switch(RaniType)
					{
					case 0:
						K_Tools.DrawImg(RaniImg[0], K_Tools.FullWidth / GlobalClass_320.cs / 2 - 60 + Count,
								- RaniImg[2].getHeight() + 85,
								0x11, 0xff);
						K_Tools.DrawImg(RaniImg[5], K_Tools.FullWidth / GlobalClass_320.cs / 2 - 100 + Count,
								- RaniImg[4].getHeight() + 75,
								0x11, 0xff);
						K_Tools.DrawImg(RaniImg[3], K_Tools.FullWidth / GlobalClass_320.cs / 2 + 60 + Count,
								- RaniImg[3].getHeight() + 85,
								0x11, 0xff);
						break;
					case 1:
						K_Tools.DrawImg(RaniImg[2], K_Tools.FullWidth / GlobalClass_320.cs / 2 + 60 + Count,
								- RaniImg[3].getHeight() + 85,
								0x11, 0xff);
						K_Tools.DrawImg(RaniImg[5], K_Tools.FullWidth / GlobalClass_320.cs / 2 + 100 + Count,
								- RaniImg[5].getHeight() + 75,
								0x11, 0xff);
						K_Tools.DrawImg(RaniImg[1], K_Tools.FullWidth / GlobalClass_320.cs / 2 - 60 + Count,
								- RaniImg[1].getHeight() + 85,
								0x11, 0xff);
						break;
					}
				}
				else
				{
					K_Tools.DrawImg(RaniImg[1], K_Tools.FullWidth / GlobalClass_320.cs / 2 - 60 + Count,
							- RaniImg[1].getHeight() + 85,
							0x11, 0xff);
					K_Tools.DrawImg(RaniImg[3], K_Tools.FullWidth / GlobalClass_320.cs / 2 + 60 + Count,
							- RaniImg[3].getHeight() + 85,
							0x11, 0xff);
				}
			}
		}
	}
}
