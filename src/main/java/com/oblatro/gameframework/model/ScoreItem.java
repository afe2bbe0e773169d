/*
 * Plain record pairing a chapter and level with a score, zero by default.
 */
package com.oblatro.gameframework.model;

public class ScoreItem {
	public int chapter=0;
	public int level=0;
	public float score=0;
}
