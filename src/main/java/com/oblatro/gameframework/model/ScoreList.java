/*
 * Groups score records under one user name; both fields start null until assigned.
 */
package com.oblatro.gameframework.model;

import java.util.Vector;

public class ScoreList {
	public String userName;
	public Vector<ScoreItem> scoreList;
	
}
