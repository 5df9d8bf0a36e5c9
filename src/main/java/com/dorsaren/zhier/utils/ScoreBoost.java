/*
 * Adds a bonus by tier: scores below 50 gain 300, below 100 gain 200, below 200 gain 100; higher
 * scores are unchanged.
 */
package com.dorsaren.zhier.utils;

public class ScoreBoost {
    public static int boostScore(int score){

        if(score<50){
            score = score +300;
        }else if(score<100){
            score = score +200;
        }else if(score<200){
            score = score +100;
        }

        return score;
    }
}
