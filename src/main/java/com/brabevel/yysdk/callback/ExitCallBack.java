package com.brabevel.yysdk.callback;

/** Told when the player confirms leaving the game. */
public interface ExitCallBack {
    void exitGame();
}
