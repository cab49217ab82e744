/*
 * Plain enum of fourteen shape kinds, with no fields or methods.
 */
package maddy.learningnumbers;

public enum ShapeTypes {
	Circle, Triangle, Rectangle, Star, Flower, Polygons, Moon, Letters, Diamond, Plus, Numbers, Heart, Oval, Colors;
}
