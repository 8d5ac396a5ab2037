package com.nordedor.podcast.domain;

/**
 * A podcast of the audio content
 */
public class Podcast {
}
