/*
 * Holds one peg's colour id, one of TOTAL_NO_PEGS (eight), with its colour name looked up once in
 * the constructor and a ready flag that starts true and changes only through setReady.
 */
package com.oblatro.mastermind.activities;

public final class Peg {
	
    final static int TOTAL_NO_PEGS = 8;
    private final int mPegColour;
    private boolean mReady;
    private String mPegColorName;
    
    Peg(int peg) {
        mPegColour = peg;
        mReady = true;
        mPegColorName = getPegColorName(peg);
    }
    
    public int getPeg() {
        return mPegColour;
    }
    
    public String getPegColor() {
        return mPegColorName;
    }
    
    /**
     * Each id from 0 to 7 matches one if, which sets the field and returns it; any other id
     * matches none, so the field keeps its default null and null is returned.
     */
    private String getPegColorName(int pegid){
    	if(pegid == 0 ){
    		mPegColorName="darkblue";
    	}if(pegid == 1 ){
    		mPegColorName="darkgreen";
    	}if(pegid == 2 ){
    		mPegColorName="lightblue";
    	}if(pegid == 3 ){
    		mPegColorName="lightgreen";
    	}if(pegid == 4 ){
    		mPegColorName="orange";
    	}if(pegid == 5 ){
    		mPegColorName="pink";
    	}if(pegid == 6 ){
    		mPegColorName="yellow";
    	}if(pegid == 7 ){
    		mPegColorName="purple";
    	}
		return mPegColorName;
    }
    
    boolean getReady() {
        return mReady;
    }
    
    void setReady(boolean ready) {
        mReady = ready;
    }
}
