package com.lanbevio.game_800;

/**
 * Game callbacks that Graphics drives. MainActivity calls OnPause and OnResume around its back-key
 * dialog.
 */
public interface MainGame {
	public abstract void Update();

	public abstract int GetGameSpeed();

	public abstract void Render();

	public abstract void OnPause(); // 暂停

	public abstract void OnResume(); // 继续

	public abstract void OnBack(); // 返回键

	public abstract void onMenu(); // 菜单键

	public abstract void pointerPressed(int x, int y); // 手指按下

	public abstract void pointerReleased(int x, int y); // 手指移开

	public abstract void pointerMove(int x, int y); // 手指拖动

	public abstract void onDestroy(); // 释放资源

	public abstract void UpdateSound(int id); // 更新声音资源

	public abstract void StopAllSound(); // 停止所有的声音资源
}
