package com.lanbevio.game_800;

/**
 * Game callbacks that Graphics drives. MainActivity calls OnPause and OnResume around its back-key
 * dialog.
 */
public interface MainGame {
	public abstract void Update();

	public abstract void Render();

	public abstract void OnPause(); // 暂停

	public abstract void OnResume(); // 继续

	public abstract void pointerPressed(int x, int y); // 手指按下

	public abstract void pointerReleased(int x, int y); // 手指移开

	public abstract void pointerMove(int x, int y); // 手指拖动

	public abstract void onDestroy(); // 释放资源
}
