package com.game.SkaterBoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game and plays the script named by -Dplay=FILE, one command a line: wait S, tap X Y,
 * down X Y [F], move X Y [F], up X Y [F], key back, pause, resume, relaunch, screen.
 * Run: mvn -q test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		if (file == null) {
			System.out.println("usage: mvn -q test -Dtest=Play -Dplay=FILE");
			return;
		}
		GameHarness game = new GameHarness().launch();
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			int finger = w.length > 3 ? Integer.parseInt(w[3]) : 0;
			switch (w[0]) {
			case "wait":
				game.waitSeconds(Double.parseDouble(w[1]));
				break;
			case "tap":
				game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "down":
				game.down(Integer.parseInt(w[1]), Integer.parseInt(w[2]), finger);
				game.frames(1);
				break;
			case "move":
				game.move(Integer.parseInt(w[1]), Integer.parseInt(w[2]), finger);
				game.frames(1);
				break;
			case "up":
				game.up(Integer.parseInt(w[1]), Integer.parseInt(w[2]), finger);
				game.frames(1);
				break;
			case "key":
				game.back();
				break;
			case "pause":
				game.controller.pause();
				break;
			case "resume":
				game.controller.resume();
				game.frames(1);
				break;
			case "relaunch":
				game.relaunch();
				break;
			case "screen":
				System.out.println(game.screen());
				break;
			default:
				System.out.println("unknown command: " + line);
			}
			for (String page : game.storePages()) {
				System.out.println("store page opened: " + page);
			}
			if (game.exited) {
				System.out.println("the game saved and exited");
				return;
			}
		}
	}
}
