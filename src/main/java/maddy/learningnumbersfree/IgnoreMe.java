/*
 * Empty placeholder class in the free learning numbers package.
 */
package maddy.learningnumbersfree;

public class IgnoreMe {}
