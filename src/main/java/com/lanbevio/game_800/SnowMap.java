package com.lanbevio.game_800;

/**
 * The level map after game_320's SnowMap: tile and collision grids read from DataMap/<n>.kad, the
 * level's sheet and background, and level 50's boss and helpers. Drawn in game units (Graphics
 * scales them by cs inside the field).
 */
public class SnowMap
{
	SnowCanvas SC;

	Image RaniImg[] = null, // 神秘人
			MonBoss = null;
	Image MapImg = null, BgImg = null;
	int SingleMapWitdh, SingleMapHeight;
	int MapX, MapY, MapRow, MapColumn;

	short MapData[][], MapData2[][], MapCollData[][], MapCollData2[][];

	int MapChangY;

	int Count = -2, // 神秘人动画
		RaniType = 0, // 神秘人坐哪种版本
		HelpTime = 0; // 是否帮忙时间
	boolean flag = false; // 降或升
	/** Starts at -72; DrawMap lowers it one unit per hundredth swFrame until it reaches 10. */
	int MonBossY = -9 * 8;

	public SnowMap(SnowCanvas SC)
	{
		this.SC = SC;
	}

	/**
	 * Level 50 loads the Rani frames, the boss and its own sheet. Other levels pick the sheet by
	 * group (GameLevel - 1) / 10 + 1: levels 1-3 "1", 4-6 "1_2", 7-9 "1_3", level 25 "3".
	 */
	public void LoadMapImg(int GameLevel)
	{
		String n = "DataMap/" + ((GameLevel - 1) / 10 + 1);
		if (GameLevel == 50)
		{
			RaniImg = new Image[15];
			for (int i = 0; i < RaniImg.length; i++)
				RaniImg[i] = K_Tools.LoadImg("Rani/" + i);
			MonBoss = K_Tools.LoadImg("FloorBoss/FloorBoss5_3");
			n = "DataMap/5_boss";
		}
		else if (GameLevel >= 4 && GameLevel < 10)
			n += GameLevel < 7 ? "_2" : "_3";
		MapImg = K_Tools.LoadImg(n);
		BgImg = K_Tools.LoadImg("DataMap/" + GameLevel + "bg");
	}

	/**
	 * Header: tile width, tile height, rows, columns, one skipped byte; then rows x columns tile
	 * shorts, then as many collision shorts. LoadType 0 fills the live grids, 1 the next level's.
	 */
	public int LoadMapData(int GameLevel, int LoadType)
	{
		try
		{
			byte[] buf = Graphics.loadBinary("ldpi/DataMap/" + GameLevel + ".kad");
			int[] index = new int[1];
			SingleMapWitdh = FILE.readByte(buf, index);
			SingleMapHeight = FILE.readByte(buf, index);
			MapRow = FILE.readByte(buf, index);
			MapColumn = FILE.readByte(buf, index);
			FILE.readByte(buf, index);
			short LMData[][] = new short[MapRow][MapColumn];
			short LMCData[][] = new short[MapRow][MapColumn];
			for (int j = 0; j < MapRow; j++)
				for (int i = 0; i < MapColumn; i++)
					LMData[j][i] = FILE.readShort(buf, index);
			for (int j = 0; j < MapRow; j++)
				for (int i = 0; i < MapColumn; i++)
					LMCData[j][i] = FILE.readShort(buf, index);
			if (LoadType == 0)
			{
				MapData = LMData;
				MapCollData = LMCData;
			}
			else if (LoadType == 1)
			{
				MapData2 = LMData;
				MapCollData2 = LMCData;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public void DrawMap()
	{
		K_Tools.DrawImg(BgImg, MapX, MapY + 16, 0x14, 255);
		MapDataToBuff(K_Tools.g, MapX, MapY, MapData, MapImg);
		// Level 50 draws the boss once GameFrame passes 182.
		if (SnowCanvas.GameLevel == 50 && SC.GameFrame > 182)
		{
			if (K_Tools.swFrame % 100 == 0 && MonBossY < 10)
				MonBossY++;
			K_Tools.DrawImg(MonBoss, 0, MonBossY, 0x14, 255);
		}
	}

	/** The finished level scrolls out to the left while changTime grows. */
	public void DrawChangMap()
	{
		K_Tools.DrawImg(BgImg, MapX - SC.changTime, MapY + 16, 0x14, 255);
		MapDataToBuff(K_Tools.g, MapX - SC.changTime, MapY, MapData, MapImg);
	}

	/**
	 * Value 0 is an empty cell; value n draws sheet cell n - 1, counted row by row across the
	 * sheet, through a clip of one cell. The clip goes back to the whole field after each tile.
	 */
	public void MapDataToBuff(Graphics g, int x, int y, short DMData[][], Image MapImg)
	{
		int dx = MapImg.getWidth() / SingleMapWitdh;
		for (int j = 0; j < MapRow; j++)
		{
			for (int i = 0; i < MapColumn; i++)
			{
				if (DMData[j][i] == 0)
					continue;
				g.setClip(SingleMapWitdh * i + x, SingleMapHeight * j + y, SingleMapWitdh, SingleMapHeight);
				int DrawNum = DMData[j][i] - 1;
				g.drawImage(MapImg, SingleMapWitdh * i + x - DrawNum % dx * SingleMapWitdh,
						SingleMapHeight * j + y - DrawNum / dx * SingleMapHeight, 0x14);
				g.setClip(0, 0, K_Tools.GameWidth / GlobalClass_800.cs, K_Tools.GameHeight / GlobalClass_800.cs);
			}
		}
	}

	/** 获取地图数据: negative when out of range (-1 column < 0, -2 row < 0, -3/-4 too large) */
	public int GetMapCollData(int w, int r)
	{
		if (w < 0) return -1;
		if (r < 0) return -2;
		if (w >= MapCollData[0].length) return -3;
		if (r >= MapCollData.length) return -4;
		return MapCollData[r][w];
	}

	void Rani(int img, int x, int hImg, int y)
	{
		K_Tools.DrawImg(RaniImg[img], x, -RaniImg[hImg].getHeight() + y, 0x11, 0xff);
	}

	/** Level 50's helpers above the field: they come down, sway, and pose now and then. */
	public void DrawRani()
	{
		if (RaniImg == null)
			return;
		int cx = K_Tools.GameWidth / GlobalClass_800.cs / 2;
		if (SC.GameFrame % 4 == 0)
		{
			if (Count > -2 && flag) Count--;
			else if (Count == -2) flag = false;
			if (Count < 2 && !flag) Count++;
			else if (Count == 2) flag = true;
		}
		if (SC.DeathTime > 0)
		{
			Rani(2, cx - 60 + Count, 2, 85);
			Rani(0, cx + 60 + Count, 0, 85);
			Rani(4, cx + Count, 4, 85);
		}
		else if (SC.GameFrame < 257)
		{
			Rani(1, cx - 62, 1, SC.GameFrame - 172);
			Rani(3, cx + 58, 3, SC.GameFrame - 172);
		}
		else
		{
			// Every 70 frames a random pose and a new HelpTime are chosen; the idle pose shows
			// once HelpTime is negative.
			if (SC.GameFrame % 70 == 0)
			{
				RaniType = K_Tools.Rand(2);
				HelpTime = K_Tools.RandExC(5, 20);
			}
			if (--HelpTime >= 0 && RaniType == 0)
			{
				Rani(0, cx - 60 + Count, 2, 85);
				Rani(5, cx - 100 + Count, 4, 75);
				Rani(3, cx + 60 + Count, 3, 85);
			}
			else if (HelpTime >= 0)
			{
				Rani(2, cx + 60 + Count, 3, 85);
				Rani(5, cx + 100 + Count, 5, 75);
				Rani(1, cx - 60 + Count, 1, 85);
			}
			else
			{
				Rani(1, cx - 60 + Count, 1, 85);
				Rani(3, cx + 60 + Count, 3, 85);
			}
		}
	}
}
