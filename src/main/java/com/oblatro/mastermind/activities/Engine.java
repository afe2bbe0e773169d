/*
 * Holds a secret code of four pegs whose colour numbers are distinct and drawn from 0 to 7, and
 * scores guesses against it. Each peg carries a ready flag: checkPos and checkPeg clear it when a
 * peg matches so the peg cannot score twice. resetStates sets every flag back before the next
 * guess is scored.
 */
package com.oblatro.mastermind.activities;

import java.util.Random;

final class Engine {
	
	static final int COMBO_LENGTH = 4;
	private static final String TAG = Engine.class.getSimpleName();
	final public Peg[] mCombination;
	static final int TOTAL_NO_PEGS = 8;
	
	Engine () {
		mCombination = new Peg [COMBO_LENGTH];	
		int[] randonNumberArray = getRandomUniqueNumber(COMBO_LENGTH);
		for (int i=0; i < mCombination.length; i++) {
			new Random().nextInt(TOTAL_NO_PEGS);
			mCombination[i] = new Peg (randonNumberArray[i]);
		System.out.println("Answer: " + mCombination[i].getPegColor());
		}
		
	}
	
	
	 /**
	  * Rejection sampling: for each slot after the first, it draws again until the value differs
	  * from all earlier slots. size must not exceed TOTAL_NO_PEGS, or no unused value remains and
	  * the loop never ends.
	  */
	 int[] getRandomUniqueNumber(int size){
         
	        int[] randomNumberArray = new int[size];
	        Random rnd = new Random();
	        for(int i =0;i<size;i++){
	            int colorNumber = rnd.nextInt(TOTAL_NO_PEGS);
	            boolean repeated = true;
	            while(repeated && i!=0){
	                colorNumber = rnd.nextInt(TOTAL_NO_PEGS);
	                for(int j=0;j<i;j++){
	                    if(colorNumber == randomNumberArray[j]){
	                        repeated = true;
	                        break;
	                    }
	                    else
	                        repeated = false;
	                }
	            }
	            randomNumberArray[i] = colorNumber;
	        }  
	        return randomNumberArray;
	    }
		
	
	/**
	 * Returns the engine's own array, so changes to its pegs affect later scoring.
	 */
	Peg[] getCombination () {
		return mCombination;
	}
	
	void resetStates () {
		int i;
		for (i=0; i < mCombination.length; i++)
			  mCombination[i].setReady(true);
	}
	
	/**
	 * Exact match: true only if the peg at pos is still ready and has the guessed number, and that
	 * peg is then marked used. For code 2,5,1,7 and guess 5 at pos 1 this scores, and a later
	 * checkPeg(5) finds no ready peg.
	 */
	boolean checkPos (int guess, int pos) {
		boolean correctPos = false;
		
		System.out.println("insideCheckPos: " + mCombination[pos].getPegColor());
		
		if (mCombination[pos].getReady()) {
			System.out.println("insideCheckPos: " + pos);
    		System.out.println("insideCheckPos: " + guess);
    		
			if (guess == mCombination[pos].getPeg()) {
				 
				System.out.println("correct color correct position" + mCombination[pos].getPegColor() + "and position is " + pos);
				mCombination[pos].setReady(false);
				correctPos = true;

			}				
		}
		return correctPos;
	}
	
	/**
	 * Colour-only match: marks the first ready peg with the guessed number; because colours are
	 * distinct, at most one peg can match.
	 */
	boolean checkPeg (int guess) {
		boolean correctPeg = false;
		
		for (int i=0; i < mCombination.length; i++) {
			if (mCombination[i].getReady()) {
				if(guess == mCombination[i].getPeg()) {
				    System.out.println(" correct color  wrong position" + mCombination[i].getPegColor());
					mCombination[i].setReady(false);
					correctPeg = true;
					break;
				}
			}
		}
		return correctPeg;
	}
}
