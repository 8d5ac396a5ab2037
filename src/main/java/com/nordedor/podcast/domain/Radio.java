package com.nordedor.podcast.domain;

/**
 * A radio of the audio content
 */
public class Radio {
}
