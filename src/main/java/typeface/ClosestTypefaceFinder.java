/*
 * Picks, from a fixed list, the positioned entry whose x, y and selection state come closest to a
 * requested point. findClosest scores each candidate with scoreOf and returns at once on a perfect
 * 1500. Otherwise it keeps the highest score and returns null when none is above 0.
 */
package typeface;

import java.util.List;

import app.typeface.lookup.PositionedEntry;
import app.typeface.lookup.TypefaceFinder;

public class ClosestTypefaceFinder implements TypefaceFinder{

    List<? extends PositionedEntry> candidates;
    String label;

    public ClosestTypefaceFinder(String label, List<? extends PositionedEntry> typefaces){
        this.candidates = typefaces;
        this.label = label;
    }

    @Override
    public PositionedEntry findClosest(int x, int y, boolean selected){

        // Starting at 0 means a candidate scoring 0 or less never wins, so very distant entries
        // give null.
        int highScore = 0;
        PositionedEntry primeCandidate = null;

        for(PositionedEntry candidate : candidates){
            int score = scoreOf(x, y, selected, candidate.getX(), candidate.getY(), candidate.isSelected());

            // The first exact match wins; among equal lower scores the earliest stays, since the
            // test is strictly greater.
            if(score == 1500){
                return candidate;
            }else if(score > highScore){
                primeCandidate = candidate;
                highScore = score;
            }
        }

        return primeCandidate;
    }

    // Higher is closer; 1500 means an exact match. A y step weighs 200, a selection mismatch 800.
    public static int scoreOf(int x, int y, boolean selected, int cx, int cy, boolean cselected){

        // x is not scaled, so one x step costs about 1, while one y step costs 200.
        int dx = x - cx;
        int dy = 200 * (y - cy);
        int ds = (selected == cselected ? 0 : 800);

        // Example: (10,2,true) against (7,2,true) gives the square root of 9, which is 3, so 1497;
        // a difference of one y alone gives 1300, a selection mismatch alone gives 700, and the
        // cast cuts off fractions.
        return (int)(1500 - Math.sqrt(dx*dx + dy*dy + ds*ds));
    }

}
