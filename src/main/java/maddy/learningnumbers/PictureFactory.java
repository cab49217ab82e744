/*
 * Picks drawable resource ids at random from a fixed list of pictures, never repeating either of
 * the two most recently returned ones.
 */
package maddy.learningnumbers;

import com.torratia.commons.RandomNumberGenerator;

public class PictureFactory {

    /**
     * Indexes of the two previous picks, static so the rule holds across instances; -1 matches no
     * index, so the first calls are never retried.
     */
    private static int lastSelectedImage = -1;
    private static int prevLastSelectedImage = -1;
    private static int[] IMAGES ={R.drawable.forest_hippo, R.drawable.forest_elephant, R.drawable.forest_monkey, R.drawable.forest_tiger,
                    R.drawable.forest_zebra, R.drawable.forest_giraffe,   R.drawable.forest_leopard,
                    R.drawable.fruit_apple, R.drawable.fruit_banana, R.drawable.fruit_grapes,
                    R.drawable.fruit_pear, R.drawable.fruit_pineapple, R.drawable.fruit_strawberry,
                    R.drawable.fruit_watermelon, R.drawable.beach_penguin_400, R.drawable.farm_chicken_400,
                    R.drawable.farm_cow_400, R.drawable.farm_goat_400, R.drawable.farm_mouse_grey_320,
                    R.drawable.farm_pig_400, R.drawable.farm_sheep_400,
                    R.drawable.street_tree_400, R.drawable.sea_turtle_320

        };

    RandomNumberGenerator randomGen = RandomNumberGenerator.getSharedInstance();

    /**
     * Redraws until the index differs from both remembered ones, then shifts them along and
     * returns the resource id.
     */
    public int generateRandomPicture() {
        int random;
        do {
             random = randomGen.getRandomNumber(IMAGES.length);
        } while (random == lastSelectedImage || random == prevLastSelectedImage);
        prevLastSelectedImage = lastSelectedImage;
        lastSelectedImage = random;
        return IMAGES[random];
    }
}
