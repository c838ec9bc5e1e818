package com.lanbevio.game_480;

//宿敌
class SuSi {

	/**
	 * Starts false, as all boolean fields do, so a new SuSi is not present.
	 */
	boolean isExist;// 是否出现

	int SuSiTime;// 出现所需要的Time

	short SuSiX; // SuSi的X,Y坐标

	short SuSiY;

}
