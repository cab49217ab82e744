package maddy.learningnumbers.scoreboard;

import android.view.View;

import java.util.ArrayList;

import maddy.learningnumbers.R;

public class SceneCommons {

	/**
	 * Creates scoreboard with default height and x position.
	 */
	public static ArrayList<WordItem> setupScoreBoard(int h, View sceneCanvas) {
		double screenYPercent = 10;
		double percentX = 0.71;
		return setupScoreBoard(h, sceneCanvas, screenYPercent, percentX);
	}

	/**
	 * Creates scoreboard.
	 * 
	 * @param h
	 *            height
	 * @param sceneCanvas
	 *            scene canvas
	 * @param screenYPercent
	 *            scoreboard height in % of screen height
	 * @param percentX
	 *            x % from left
	 * @return scoreboard followed by its stars
	 */
	public static ArrayList<WordItem> setupScoreBoard(int h, View sceneCanvas, double screenYPercent, double percentX) {
		ArrayList<WordItem> starHandlers = new ArrayList<>();

		// The board is added to starHandlers here, so the returned list always starts with the
		// board, followed by the four stars.
		WordItem scoreBoard = WordItemsUtil.createWordItem(R.drawable.g_scoreboard_silver_751_160, 0.02, percentX, screenYPercent,
				null, sceneCanvas, starHandlers, WordItemsUtil.LocateItem.BOTTOM_LEFT);
		scoreBoard.setZOrder(-1);
		// This replaces the y from createWordItem and centres the board vertically. For example,
		// h=1000 and screenYPercent=90 give y=50, so a board 900 px high spans 50..950.
		scoreBoard.y = (int) (h * (100 - screenYPercent) / 200);

		WordItem star = setupStar(sceneCanvas, scoreBoard, 68, null, screenYPercent);
		starHandlers.add(star);

		WordItem star2 = setupStar(sceneCanvas, scoreBoard, 227, star, screenYPercent);
		starHandlers.add(star2);

		// The third and fourth stars clone the first star, not the previous one, so all stars
		// share one bitmap and one size.
		WordItem star3 = setupStar(sceneCanvas, scoreBoard, 387, star, screenYPercent);
		starHandlers.add(star3);

		WordItem star4 = setupStar(sceneCanvas, scoreBoard, 547, star, screenYPercent);
		starHandlers.add(star4);
		return starHandlers;
	}

	private static WordItem setupStar(View sceneCanvas, WordItem scoreBoard, int starXPosInScoreBoard, WordItem starToClone, double screenYPercent) {
		WordItem star;
		if (starToClone == null) {
			// Star height is 115/130 of the board's height percentage. For example, a board at 10%
			// gives stars of about 8.85%.
			star = WordItemsUtil.createWordItem(R.drawable.g_star_119_115, 0.02, 0.06, 115 * screenYPercent / 130, null, sceneCanvas, null,
					WordItemsUtil.LocateItem.BOTTOM_LEFT);
		} else {
			star = WordItemsUtil.cloneWordItem(starToClone, 0.02, 0.06, sceneCanvas, null, WordItemsUtil.LocateItem.BOTTOM_LEFT);
		}
		// A lower zOrder than the board (-2 vs -1) makes compareTo sort each star after the board.
		star.setZOrder(-2);
		// Offsets are in pixels of the 751x160 artwork, scaled to the board's current size. For
		// example, 68 maps to 59/751 of the board width.
		star.x = scoreBoard.x + scoreBoard.width * (starXPosInScoreBoard - 9) / 751; // 9 is padding in original picture
		star.y = scoreBoard.y + scoreBoard.height * 9 / 160; // 9 is padding in original picture
		return star;
	}
}
