package com.qihoo.gamecenter.sdk.matrix;

/**
 * Stand-in for the 360 SDK class whose presence twExit checks (not the real SDK).
 */
public class Matrix {
}
