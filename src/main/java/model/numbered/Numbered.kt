/*
 * Lets a type expose a single integer through number.
 */
package model.numbered

interface Numbered {
  val number: Int
}
