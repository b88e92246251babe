/*
 * Parses one JSON tweet with Gson and checks the fields it maps, including the video media under
 * extended_entities. It then expects two tweets to be equal and hash alike when only their text
 * differs, but unequal when their numeric id differs. Last, the parsed VideoInfo must survive a
 * Java serialization round trip. Each variant comes from a string replacement on the same JSON, so
 * everything else stays identical.
 */
package com.twitter.sdk.android.core.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class TweetTest {
    private static final String TWEET = "{\"id\":42,\"id_str\":\"42\",\"text\":\"gol\",\"favorite_count\":3,"
            + "\"user\":{\"id\":7},\"extended_entities\":{\"media\":[{\"id\":9,\"type\":\"video\","
            + "\"media_url_https\":\"https://pbs.example/9.jpg\",\"video_info\":{\"duration_millis\":1500,"
            + "\"variants\":[{\"bitrate\":832000,\"content_type\":\"video/mp4\",\"url\":\"https://video.example/9.mp4\"}]}}]}}";

    @Test
    public void aTweetReadsItsMediaAndVideoAndEqualsAnotherWithItsId() throws Exception {
        Gson gson = new Gson();
        Tweet tweet = gson.fromJson(TWEET, Tweet.class);
        assertEquals("gol", tweet.text);
        assertEquals(Integer.valueOf(3), tweet.favoriteCount);
        MediaEntity media = tweet.extendedEntities.media.get(0);
        assertEquals("video", media.type);
        assertEquals(1500, media.videoInfo.durationMillis);
        assertEquals("video/mp4", media.videoInfo.variants.get(0).contentType);
        // The JSON has extended_entities but no entities key, so Gson leaves this field null.
        assertNull(tweet.entities);

        Tweet edited = gson.fromJson(TWEET.replace("\"gol\"", "\"golazo\""), Tweet.class);
        assertEquals(tweet, edited);
        assertEquals(tweet.hashCode(), edited.hashCode());
        // Only the numeric id becomes 43; id_str still reads 42, so the inequality rests on id
        // alone.
        assertNotEquals(tweet, gson.fromJson(TWEET.replace("\"id\":42", "\"id\":43"), Tweet.class));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(media.videoInfo);
        VideoInfo copy = (VideoInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("https://video.example/9.mp4", copy.variants.get(0).url);
    }
}
