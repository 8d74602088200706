/*
 * Plain data holder for a video's id, duration, size, title and path.
 */
package com.minofen.domain;

public class VideoEntity {

	public int ID;
	public int duration;
	public int size;
	public String title;
	public String filePath;
}
