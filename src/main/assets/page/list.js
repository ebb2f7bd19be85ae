// Shared by the list pages (case-discuss, wiki-list, meeting-index): once the app has put its bridge
// HostApp into the page, asks the route for ten rows after the last one shown and appends each as a
// list item; the app calls onList back with the data, has_more tells whether 加载更多 is offered.
var lastId = 0, list;
function ready(f) { window.HostApp ? f() : setTimeout(function () { ready(f); }, 50); }
function esc(t) { var d = document.createElement('div'); d.textContent = t == null ? '' : t; return d.innerHTML; }
function startList(url, param, key, idKey, item) {
  list = {url: url, param: param, key: key, idKey: idKey, item: item};
  document.body.insertAdjacentHTML('beforeend', '<ul id="list"></ul><p id="empty">加载中…</p>' +
    '<button id="more" style="display:none" onclick="load()">加载更多</button>');
  ready(load);
}
function load() {
  list.param.last_id = lastId;
  HostApp.getData('', list.url, list.param, '', 'onList');
}
function onList(s) {
  var data = JSON.parse(s), ul = document.getElementById('list');
  (data[list.key] || []).forEach(function (row) {
    var li = document.createElement('li');
    li.innerHTML = list.item(row);
    ul.appendChild(li);
    lastId = row[list.idKey];
  });
  document.getElementById('empty').textContent = ul.children.length ? '' : '暂无内容';
  document.getElementById('more').style.display = data.has_more ? '' : 'none';
}
