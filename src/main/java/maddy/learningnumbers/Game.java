/*
 * Holds one round's data: shapes and their rectangles, the how-many answer shape, an animation
 * flag, word items (an immutable empty list by default) and a sentence.
 */
package maddy.learningnumbers;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

import maddy.learningnumbers.scoreboard.WordItem;
import maddy.learningnumbers.shapes.AbstractShape;

public class Game{
	
	public AbstractShape howManyCorrectAnswer;
	public AbstractShape[] shapes;
	public boolean animates;
	public Rect[] rectangles;
	

	public List<WordItem> wordItems = Collections.emptyList();
	String sentence;
}
