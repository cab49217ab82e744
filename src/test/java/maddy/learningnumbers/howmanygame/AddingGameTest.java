/*
 * Checks generateNumberSum(30) with a Mockito mock in place of the game's random generator: the
 * first stub fixes the sum and the second fixes the first addend, so each result is fully
 * determined.
 */
package maddy.learningnumbers.howmanygame;

import com.torratia.commons.RandomNumberGenerator;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;

@RunWith(MockitoJUnitRunner.class)
public class AddingGameTest {
	@Mock
	RandomNumberGenerator mockRandomNumberGenerator;
	
	AddingGame addingGame = new AddingGame();

	@Before
	public void setup() {
		addingGame.randomNumberGenerator = mockRandomNumberGenerator;
	}
	
	@Test
	public void testCreateAddingGame20() {
		testGeneration(20, 12, 8);
	}

	@Test
	public void testCreateAddingGame10() {
		testGeneration(10, 9, 1);
	}
	
	@Test
	public void testCreateAddingGame2() {
		testGeneration(2, 1, 1);
	}
	
	@Test
	public void testCreateAddingGame30Same() {
		testGeneration(29, 14, 15);
	}
	
	@Test
	public void testCreateAddingGame30MaxGap() {
		testGeneration(28, 1, 27);
	}
	
	/**
	 * For (20, 12, 8), getRandomNumber(29) returns 18, giving sum 20, and getRandomNumber(19)
	 * returns 11, giving 12 and 20-12=8. Each test needs a different sum, because lastSelected is
	 * static and survives between tests, and a repeated stubbed sum would keep the do/while
	 * looping forever.
	 */
	public void testGeneration(int randomAnswer, int randSum1, int sum2) {
		Mockito.when(mockRandomNumberGenerator.getRandomNumber(29)).thenReturn(randomAnswer-2);
		Mockito.when(mockRandomNumberGenerator.getRandomNumber(randomAnswer-1)).thenReturn(randSum1-1);
		
		int[] results = addingGame.generateNumberSum(30);
		
		Assert.assertEquals(2, results.length);
		Assert.assertEquals(randSum1, results[0]);
		Assert.assertEquals(sum2, results[1]);
	}

}
