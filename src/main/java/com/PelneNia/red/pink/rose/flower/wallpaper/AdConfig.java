/*
 * Parses a comma-separated token of at least eight fields into six long settings, a lowercased
 * category and a link, and removes every space from each field first. A token that is too short,
 * or that has a non-numeric value in any of its first six fields, leaves all six numbers at zero
 * and both strings empty.
 */
package com.PelneNia.red.pink.rose.flower.wallpaper;

public class AdConfig {

    long first, second, third, fourth, fifth, minimum;
    String category, link;

    public AdConfig(String adToken){
        String[] result = adToken.split(",");
        // Indexes 0 to 7 are read, so at least eight fields are needed and any extra fields are
        // ignored. All six numbers are checked before any of them is assigned, so a bad token
        // never leaves the fields half-filled.
        if (result.length>7){
            if(isNumeric(result[0].replace(" ", "")) &&
                    isNumeric(result[1].replace(" ", "")) &&
                    isNumeric(result[2].replace(" ", "")) &&
                    isNumeric(result[3].replace(" ", "")) &&
                    isNumeric(result[4].replace(" ", "")) &&
                    isNumeric(result[5].replace(" ", ""))){
                first = Long.parseLong(result[0].replace(" ", ""));
                second = Long.parseLong(result[1].replace(" ", ""));
                third = Long.parseLong(result[2].replace(" ", ""));
                fourth = Long.parseLong(result[3].replace(" ", ""));
                // Field 4 goes to minimum and field 5 goes to fifth. For example, "
                // 3,5,7,9,0,2,Games,x" gives first=3, second=5, third=7, fourth=9, minimum=1 after
                // the clamp below, fifth=2, category "games" and link "x".
                minimum = Long.parseLong(result[4].replace(" ", ""));
                minimum = minimum < 1 ? 1 : minimum;
                fifth = Long.parseLong(result[5].replace(" ", ""));
                category = result[6].replace(" ", "").toLowerCase();
                link = result[7].replace(" ", "");
            }
            else{
                first = second = third = fourth = minimum = fifth = 0;
                category = "";
                link = "";
            }

        }
        else {
            first = second = third = fourth = minimum = fifth = 0;
            category = "";
            link = "";
        }
    }
    /**
     * Accepts anything Long.parseLong accepts, including a leading sign. Empty text, or a value
     * outside the long range, returns false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }

}
