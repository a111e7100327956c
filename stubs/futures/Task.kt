// Stand-in for the futures library's listenable future (ld.d_2 under this stage's name).
package futures

typealias Task<T> = ld.d_2<T>
