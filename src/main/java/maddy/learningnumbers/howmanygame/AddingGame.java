package maddy.learningnumbers.howmanygame;

import com.torratia.commons.RandomNumberGenerator;

public class AddingGame {
	/**
	 * Static, so the no-repeat rule holds across every AddingGame instance.
	 */
	public static int lastSelected = -1;
	public RandomNumberGenerator randomNumberGenerator;
	
	public AddingGame() {
		randomNumberGenerator = new RandomNumberGenerator();
	}
	
	public int[] generateNumberSum(int maxNumberToUse) {
		// select a random sum to split into two items to add
		// avoid choosing the same sum as last time thanks to do...while
		int sum;
		
		do {
			sum = randomNumberGenerator.getRandomNumber(maxNumberToUse-1)+2; // want at least an answer of 2
		} while (sum==lastSelected);
		
		lastSelected = sum;
		
		// now choose the first number as a split of the answer
		// making sure we don't use the answer, result will still be part of required sum
		int item1 = randomNumberGenerator.getRandomNumber(sum-1)+1;
		int item2 = sum-item1;
		int[] answer = new int[] {item1, item2};

		return answer;
	}
}
