// Stand-in for the Xiaomi market update SDK (not served): the result callback. The status codes are
// the SDK's: 0 update, 1 no update, 2 no wifi, 3 no network, 4 failed (TBUpdateStatus repeats them);
// updateInfo is null when the market gave no answer.
package updater

interface UpdateListener {
    fun onUpdateReturned(updateStatus: Int, updateInfo: UpdateInfo?)
}
