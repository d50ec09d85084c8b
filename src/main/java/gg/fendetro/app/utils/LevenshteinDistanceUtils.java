package gg.fendetro.app.utils;

/**
 * Class containing utils for calculating the Levenshtein Distance.
 */
public class LevenshteinDistanceUtils {

    private LevenshteinDistanceUtils() {
    }

    /**
     * Computes the levensthein distance between two strings.
     *
     * @param lhsCs the first string
     * @param rhsCs the second string
     * @return The levensthein distance between two strings
     */
    public static int getLevenshteinDistance(final CharSequence lhsCs, final CharSequence rhsCs) {
        // Null input is rejected with IllegalArgumentException rather than being treated as empty.
        if (lhsCs == null || rhsCs == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }

        int lhsLength = lhsCs.length();
        int rhsLength = rhsCs.length();

        // The distance to an empty string is the other string's length, for example "" and "abc"
        // give 3.
        if (lhsLength == 0) {
            return rhsLength;
        } else if (rhsLength == 0) {
            return lhsLength;
        }

        // lhs becomes the shorter sequence, rhs the longer one
        CharSequence lhs;
        CharSequence rhs;

        // Swapping the inputs keeps the cost array the size of the shorter input, and since the
        // distance is symmetric the result is unchanged.
        if (lhsLength > rhsLength) {
            lhs = rhsCs;
            rhs = lhsCs;
            lhsLength = rhsLength;
            rhsLength = rhs.length();
        } else {
            lhs = lhsCs;
            rhs = rhsCs;
        }

        // initialize the previous Cost array
        int[] costs = new int[lhsLength + 1];
        for (int i = 0; i <= lhsLength; i++) {
            // costs[i] starts at i because turning the first i characters of lhs into an empty
            // prefix takes i deletions.
            costs[i] = i;
        }

        // initialize cValues for distance calculations
        int cValue;
        int newerCValue;

        for (int j = 1; j <= rhsLength; j++) {
            // cValue holds the previous row's value at column i-1, the diagonal, before costs is
            // overwritten.
            cValue = costs[0];
            costs[0] = j;

            for (int i = 1; i <= lhsLength; i++) {
                newerCValue = costs[i];
                int matches = lhs.charAt(i - 1) == rhs.charAt(j - 1) ? 0 : 1;

                // Take the cheapest of insertion, deletion and substitution, where a
                // substitution of equal characters costs nothing.
                costs[i] = Math.min(Math.min(costs[i - 1] + 1, costs[i] + 1), cValue + matches);
                // The saved old costs[i] becomes the diagonal for the next column.
                cValue = newerCValue;
            }
        }
        // The last cell holds the full distance, for example "kitten" and "sitting" give 3.
        return costs[lhsLength];
    }
}
