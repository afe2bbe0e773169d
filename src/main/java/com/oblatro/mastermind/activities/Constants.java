/*
 * Holds camera width and height as static, non-final ints that any code may read or overwrite.
 */
package com.oblatro.mastermind.activities;

public class Constants {

	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;

}
