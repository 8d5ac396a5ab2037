package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Radio service
 */
public interface RadioService {
    //Get all Audio content from Radio
    @GET("apps/" + Keys.SharedPreferenceKeys.RADIO_ID)
    Call<AudioContent> getAudioContent();
}
