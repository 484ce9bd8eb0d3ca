package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;

/**
 * Background music: a track that is already playing goes on.
 */
public class CCMusicPlay {
	public static void playMusic(int track, boolean loop) {
		if (Gbd.audio.getMusic() != track) {
			Gbd.audio.playMusic(track, loop);
		}
	}

	public static void stopMusic() {
		Gbd.audio.stopMusic();
	}
}
